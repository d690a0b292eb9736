// Stand-in for CustomNPCs' IDialogOption.
package noppes.npcs.api.handler.data;

public interface IDialogOption {
    String getName();

    int getType();
}
