// Stand-in for Minecraft's ResourceLocation: namespace:path ("minecraft" when none is given),
// rejecting the characters that Minecraft rejects.
package net.minecraft.resources;

/**
 * ":path" throws here, where Minecraft reads it as minecraft:path; Minecraft also throws
 * ResourceLocationException, not IllegalArgumentException.
 */
public class ResourceLocation {
    private final String namespace;
    private final String path;

    public ResourceLocation(String location) {
        this(location.contains(":") ? location.substring(0, location.indexOf(':')) : "minecraft",
                location.substring(location.indexOf(':') + 1));
    }

    public ResourceLocation(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9/._-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in location: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
