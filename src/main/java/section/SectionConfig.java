/*
 * Immutable pair of layout ids copied from a mutable Builder at construction, so later changes to
 * the builder do not reach an existing config.
 */
package section;

/**
 * The layouts of one list section: a title row (none when 0) above the item rows.
 */
public final class SectionConfig {
    public final int itemLayoutId;
    public final int titleLayoutId;

    public SectionConfig(Builder builder) {
        this.itemLayoutId = builder.itemLayoutId;
        this.titleLayoutId = builder.titleLayoutId;
    }

    public static final class Builder {
        public int itemLayoutId;
        /**
         * Left unset it stays 0, which SectionAdapter reads as no title.
         */
        public int titleLayoutId;
    }
}
