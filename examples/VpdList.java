import com.zerog.ia.api.pub.InstallShieldUniversalSoftwareObject;
import unnamed.VpdRegistry;

/**
 * Lists the software objects of one UUID in a vpd.properties file, newest version first.
 * Run: java -cp target/installer-parts-1.0-SNAPSHOT.jar examples/VpdList.java VPD_FILE UUID
 */
public class VpdList
{
    public static void main(String[] args)
    {
        if (args.length != 2)
        {
            System.err.println("usage: VpdList VPD_FILE UUID");
            // Exit status 2 marks a usage error, apart from a run that simply finds nothing.
            System.exit(2);
        }
        VpdRegistry registry = new VpdRegistry();
        registry.setVpdLocation(args[0]);
        InstallShieldUniversalSoftwareObject[] objects = registry.getSoftwareObjects(args[1]);
        for (int i = 0; i < objects.length; i++)
        {
            InstallShieldUniversalSoftwareObject so = objects[i];
            System.out.println(so.getVersion() + " #" + so.getInstanceNumber() + "  " + so.getDisplayName()
                + "  " + so.getInstallLocation());
        }
        // An empty result still prints a line, so a run never ends silently.
        if (objects.length == 0)
            System.out.println("no software objects with UUID " + args[1]);
    }
}
