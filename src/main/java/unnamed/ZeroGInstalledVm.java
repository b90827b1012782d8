package unnamed;

/**
 * The record of an installed Java VM: where it is, and whether the uninstaller removes it.
 */
public class ZeroGInstalledVm
{
    /** The VM's folder. */
    public String location;

    /** Whether the uninstaller removes the VM. */
    public boolean uninstallJRE;
}
