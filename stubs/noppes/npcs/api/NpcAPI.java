// Stand-in for CustomNPCs' NpcAPI: the dialogs by id, read from the JSON files of a folder.
package noppes.npcs.api;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import noppes.npcs.api.handler.data.IDialog;
import noppes.npcs.controllers.data.Dialog;

public class NpcAPI {
    private static final NpcAPI instance = new NpcAPI();
    private final Map<Integer, IDialog> dialogs = new HashMap<>();

    public static NpcAPI Instance() {
        return instance;
    }

    public Map<Integer, IDialog> getDialogs() {
        return dialogs;
    }

    public void loadDialogs(Path folder) throws IOException {
        try (Stream<Path> files = Files.list(folder)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".json"))::iterator) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    Dialog dialog = new Gson().fromJson(reader, Dialog.class);
                    dialogs.put(dialog.id, dialog);
                }
            }
        }
    }
}
