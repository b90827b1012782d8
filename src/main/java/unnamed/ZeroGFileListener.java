/*
 * Callback for a file choice that receives either the chosen file or a cancel.
 */
package unnamed;

import java.io.File;

public interface ZeroGFileListener {
    void onFileChosen(File file);

    void onCancel();
}
