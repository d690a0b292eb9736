// Stand-in for CustomNPCs' IDialog.
package noppes.npcs.api.handler.data;

import java.util.List;

public interface IDialog {
    String getText();

    String getCommand();

    List<IDialogOption> getOptions();
}
