package unnamed;

import com.zerog.ia.installer.IAStatus;

import java.beans.Beans;
import java.io.File;
import java.util.Date;

/**
 * Decides whether a target file may be written. The behaviour is chosen by type 1 to 6, and a
 * missing target always passes.
 */
public class TargetCheck
{
    private int type = 1;

    public String targetPath = null;

    private static OverwriteChecker checker = new DefaultOverwriteChecker();
    // variables for time checking
    public long timestamp = -99;
    /**
     * -99 means unset. A set dateOverride takes the place of timestamp as the source date.
     */
    public long dateOverride = -99;

    public TargetCheck(String targetPath, int type)
    {
        this.type = type;
        this.targetPath = targetPath;
    }

    public boolean passes()
    {
        // Always passes while running in a bean builder.
        if (Beans.isDesignTime())
            return true;

        // time checks need a timestamp set by markTime()
        if (timestamp == -99 && (type == 3 || type == 4 || type == 5))
        {
            System.err.println(
                "Performing time check on unset time. " +
                "Check returning true.");
            return true;
        }

        // true if the target doesn't exist
        if (!targetExists())
        {
            return true;
        }

        boolean passes = false;

        switch (type)
        {
        case 1: // attempt to continue no matter what
            passes = true;
            break;
        case 2: // fail when the target exists
            // The target is known to exist at this point, so this is always false.
            passes = !targetExists();
            break;

        case 3: // overwrite only if my local file is newer
            passes = isTargetUpToDate();
            break;

        case 4: // overwrite if local file is newer or if user wants overwrite
            if (isTargetUpToDate())
                passes = true;
            else
                passes = matchesOverwriteRule();
            break;

        case 5: // overwrite if user wants overwrite and local file is newer
            if (isTargetUpToDate())
                passes = matchesOverwriteRule();
            else
                passes = false;
            break;

        case 6: // overwrite if the overwrite rule allows it
            passes = matchesOverwriteRule();
            break;

        default :
            // Only types 1 to 6 are valid.
            throw new RuntimeException();
        }
        return passes;
    }

    /**
     * @return boolean true if the target is not newer than the source date
     */
    private boolean isTargetUpToDate()
    {
        long sourceDate;
        if (dateOverride == -99)
            sourceDate = timestamp;
        else
            sourceDate = dateOverride;
        // File.lastModified gives 0 for a missing file.
        long targetDate = new File(targetPath).lastModified();
        
        InstallerLog.debug("comparing SOURCEDATE:" + sourceDate);
        InstallerLog.debug("comparing TARGETDATE:" + targetDate);

        // Equal times pass. The target must be no newer than the source.
        return targetDate <= sourceDate;
    }

    /**
     * @return boolean true if install rules indicate that we can overwrite
     */
    private boolean matchesOverwriteRule()
    {
        boolean append = false;
        // Only type 4 asks the checker with append set.
        if (type == 4)
            append = true;

        return checker.canOverwrite(targetPath, append);
    }

    /**
     * @return true if the target already exists
     */
    private boolean targetExists()
    {
        return new File(targetPath).exists();
    }

    /**
     * Gets the message signifying why the check failed.
     *
     * @return message signifying why the check failed.
     */
    public String getMessage()
    {
        // Type 1 never fails, so asking for its message throws. Types 3 to 5 get the generic text.
        switch (type)
        {
        case 1:
            throw new RuntimeException();
        case 2:
            return "Target check failed. File existed at target: "
                + targetPath;
        case 6:
            return "Target check failed. User chose not to install at target: "
                + targetPath;
        default :
            return "TargetCheck problem: message not implemented";
        }
    }
    /**
     * Throws for type 1 because getMessage does.
     */
    public IAStatus getStatus()
    {
        IAStatus myIAStatus = new IAStatus(getMessage(), 95);
        myIAStatus.setDestinationName(new File(targetPath).getName());
        myIAStatus.setDestinationPath(new File(targetPath).getParent());
        return myIAStatus;
    }

    /**
     * Must be called before passes() for types 3 to 5, or those checks pass unconditionally.
     */
    public void markTime()
    {
        timestamp = (new Date()).getTime();
    }
}
