/*
 * Stand-in for the outside service framework's reboot listener (no registry serves it): told when
 * a reboot becomes required or no longer required.
 */
package com.installshield.wizard.service.system;

public interface RebootRequestListener
{
    void rebootRequiredStateChanged(boolean required);
}
