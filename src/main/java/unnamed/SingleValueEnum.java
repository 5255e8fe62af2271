package unnamed;

/**
 * Enum class holding exactly one value: {@code VALUE}.
 */
public enum SingleValueEnum {
    VALUE
}
