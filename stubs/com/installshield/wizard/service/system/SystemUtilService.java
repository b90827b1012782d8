/*
 * Stand-in for the outside service framework's system-util service (no registry serves it): the
 * class under which that service is looked up.
 */
package com.installshield.wizard.service.system;

public interface SystemUtilService
{
}
