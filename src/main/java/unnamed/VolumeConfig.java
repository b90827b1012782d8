package unnamed;

/**
 * Settings for locating volumes at install time; the build does not use them.
 */
public class VolumeConfig {
}
