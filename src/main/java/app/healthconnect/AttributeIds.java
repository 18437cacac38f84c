/*
 * Holds five public arrays of fixed integer identifiers, each named after how many entries it
 * holds, so nineAttrIds has nine values and fourAttrIds has four; the class only declares them,
 * and other code reads them by index.
 */
package app.healthconnect;

public final class AttributeIds {
    public static final int[] nineAttrIds = {2130969603, 2130969608, 2130969609, 2130969610, 2130969622, 2130969767, 2130969979,
            2130970078, 2130970088};
    public static final int[] sixAttrIds = {2130968988, 2130969101, 2130969165, 2130969635, 2130969701, 2130969756};
    public static final int[] tenAttrIds = {2130968781, 2130968989, 2130969102, 2130969221, 2130969229, 2130969483, 2130969514,
            2130969623, 2130969718, 2130969719};
    public static final int[] eightAttrIds = {2130968884, 2130968885, 2130968886, 2130969475, 2130969698, 2130969709, 2130969710,
            2130969810};
    public static final int[] fourAttrIds = {2130969128, 2130969129, 2130969130, 2130969131};
}
