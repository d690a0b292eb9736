// Stand-in for CustomNPCs' DialogOption: a title, a type (0 close, 1 next dialog, 2 none,
// 4 command), the next dialog's id, a command and a colour.
package noppes.npcs.controllers.data;

import noppes.npcs.api.handler.data.IDialogOption;

public class DialogOption implements IDialogOption {
    public String title = "";
    public int optionType;
    public int dialogId = -1;
    public String command = "";
    public int optionColor;

    @Override
    public String getName() {
        return title;
    }

    @Override
    public int getType() {
        return optionType;
    }
}
