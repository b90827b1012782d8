package unnamed;

/**
 * The record of an installed Java VM: where it is, and whether the uninstaller removes it.
 */
public class ZeroGhw
{
    /** The VM's folder. */
    public String a;

    /** Whether the uninstaller removes the VM. */
    public boolean c;
}
