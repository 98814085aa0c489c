/*
 * Implementers tell whether an item joins a floating-header section and give the tag that groups
 * it.
 */
package suspension;

/**
 * An item of a list with floating section headers: whether it belongs to a section and the
 * section's tag.
 */
public interface SuspensionEntity {

    boolean isShowSuspension();

    String getSuspensionTag();
}
