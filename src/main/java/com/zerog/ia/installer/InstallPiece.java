package com.zerog.ia.installer;

import java.util.Vector;

/**
 * A piece of the install tree: an installer, set, bundle or component. Each piece keeps its
 * install children and the pieces that hold it, and its rules. The only rule pieces carry is
 * "do not install", so a piece passes its rules when it holds none.
 */
public class InstallPiece
{
    private Vector installChildren = new Vector();
    private Vector installParents = new Vector();
    private Vector rules = new Vector();

    public void addInstallChild(InstallPiece child)
    {
        installChildren.addElement(child);
        // Links both ways, so the child's install parents stay in step with this list.
        child.installParents.addElement(this);
    }

    public void removeInstallChild(InstallPiece child)
    {
        // The parent link is dropped only when the child really was a child, keeping both lists
        // matched.
        if (installChildren.removeElement(child))
            child.installParents.removeElement(this);
    }

    /** Returns the install children, or null when there are none. */
    public Vector getInstallChildren()
    {
        // Callers must handle null, not an empty Vector.
        if (installChildren.size() == 0)
            return null;
        // The live Vector is returned; changing it directly bypasses the parent links.
        return installChildren;
    }

    public Vector getInstallParentsVector()
    {
        return installParents;
    }

    public void addRule(Object rule)
    {
        rules.addElement(rule);
    }

    public boolean removeRule(Object rule)
    {
        // Removes one occurrence only; Installer.removeDoNotInstallRules loops until none is left.
        return rules.removeElement(rule);
    }

    /**
     * Every rule is a "do not install" rule, so the piece passes when it holds no rule.
     * @param context what the rules are evaluated against; no rule reads it.
     */
    public boolean evalInstallRules(Object context)
    {
        return rules.size() == 0;
    }

    public boolean checkRules()
    {
        // The piece is its own context.
        return evalInstallRules(this);
    }
}
