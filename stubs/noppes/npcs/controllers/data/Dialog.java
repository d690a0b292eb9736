// Stand-in for CustomNPCs' Dialog, as read from a dialog's JSON file.
package noppes.npcs.controllers.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import noppes.npcs.api.handler.data.IDialog;
import noppes.npcs.api.handler.data.IDialogOption;

public class Dialog implements IDialog {
    public int id;
    public String text = "";
    public String command = "";
    public List<DialogOption> options = new ArrayList<>();

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getCommand() {
        return command;
    }

    @Override
    public List<IDialogOption> getOptions() {
        return Collections.unmodifiableList(options);
    }
}
