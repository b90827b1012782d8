/*
 * Stand-in for the installer's default-package main class "install" (no registry serves it); its
 * archive would hold the HP-UX native libraries (ismpHpUxNativeLib/...) found through its class
 * loader. No such libraries ship here.
 */
public class install
{
}
