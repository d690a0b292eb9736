// Stand-in for Forge's mod loader: starts Mixin, then reads the classes beside the mod's
// META-INF/mods.toml, registers its @Mod.EventBusSubscriber classes on the game's bus, constructs
// its @Mod class and posts FMLCommonSetupEvent on the mod bus; once a JVM.
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLMixinService;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public class ModLoader {
    private static boolean loaded;

    public static synchronized void loadMods() throws Exception {
        if (loaded) return;
        loaded = true;
        FMLMixinService.start();
        Path root = Path.of(ModLoader.class.getClassLoader().getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> mods = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod;")) {
                        mods.add(Class.forName(node.name.replace('/', '.')));
                    } else if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) {
                        // The annotation's sides are not read, so every subscriber goes on the
                        // game bus. Forge skips subscribers whose sides exclude the running one,
                        // and can put them on the mod bus instead.
                        MinecraftForge.EVENT_BUS.register(Class.forName(node.name.replace('/', '.')));
                    }
                }
            }
        }
        for (Class<?> mod : mods) {
            mod.getConstructor().newInstance();
        }
        // Only this one lifecycle event is posted; Forge posts several more to each mod's bus.
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
    }
}
