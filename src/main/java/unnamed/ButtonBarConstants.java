package unnamed;

/**
 * The button bar's labels, each with its mnemonic marked by '&' (see MnemonicString), and the
 * style of its buttons.
 */
public interface ButtonBarConstants {
    /**
     * The labels are read once, when the interface is first initialised; a later change of locale
     * does not reach them.
     */
    String HELP_LABEL = ZeroGResources.getString("ButtonBar.help");
    String NEXT_LABEL = ZeroGResources.getString("ButtonBar.next");
    String CANCEL_LABEL = ZeroGResources.getString("ButtonBar.cancel");
    String BACK_LABEL = ZeroGResources.getString("ButtonBar.back");
    int BUTTON_STYLE = InstallButton.UNIFORM;
}
