package unnamed;

/**
 * The descriptor of a "feature" node of the install registry.
 */
public class FeatureDescriptor extends BaseDescriptor
{
}
