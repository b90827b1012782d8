package com.zerog.ia.installer.util;

/**
 * Settings handed to the installer from outside, as system properties (-D on the command line).
 */
public class ExternalPropertyLoader
{
  public static final String BOLD_HEADINGS = "installer.boldHeadings";

  /**
   * Whether the external properties ask for bold headings.
   */
  public static boolean isBoldHeadings()
  {
    // Any case of "true" counts; an unset property gives false.
    return "true".equalsIgnoreCase(System.getProperty(BOLD_HEADINGS));
  }
}
