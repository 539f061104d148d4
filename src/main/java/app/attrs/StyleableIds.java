/*
 * Groups integer attribute ids into arrays per widget kind, held as public static constants with
 * no behaviour of their own. Many arrays are empty. In each filled array the ids run in ascending
 * order. Some ids recur across arrays, so one id can belong to several groups. The private
 * constructor keeps the class a pure holder.
 */
package app.attrs;

/** Styleable attribute id arrays. */
public final class StyleableIds {

    /**
     * Private so the class is used only through its static arrays and never instantiated.
     */
    private StyleableIds() {}

    /**
     * Empty groups are zero-length arrays rather than null, so callers can iterate them without a
     * null check.
     */
    public static final int[] cardAttrs = {};
    /**
     * Like this one, every non-empty array in this class lists its ids in ascending order.
     */
    public static final int[] chipAttrs = {
            2130969360, 2130969361, 2130969362};
    public static final int[] dialogAttrs = {};
    public static final int[] drawerAttrs = {};
    public static final int[] fabAttrs = {};
    public static final int[] gridAttrs = {
            2130968764, 2130968765, 2130968766, 2130968767,
            2130968768, 2130968769, 2130968770, 2130968771,
            2130968772, 2130968773, 2130968774};
    public static final int[] headerAttrs = {};
    public static final int[] iconAttrs = {
            2130968783, 2130968804, 2130968805, 2130968806,
            2130969679, 2130969733, 2130969734};
    public static final int[] imageAttrs = {
            2130968825, 2130968828};
    public static final int[] inputAttrs = {
            2130968826, 2130969450, 2130969680};
    public static final int[] layoutAttrs = {
            2130968839, 2130969049, 2130969090, 2130969091,
            2130969182, 2130969707, 2130969720};
    public static final int[] listAttrs = {
            2130968692, 2130968693};
    public static final int[] menuAttrs = {};
    /**
     * Its single id is also the first entry of listAttrs.
     */
    public static final int[] navAttrs = {
            2130968692};
    public static final int[] paneAttrs = {
            2130969255, 2130969375};
    public static final int[] progressAttrs = {
            16843017, 16843264, 2130969165};
    public static final int[] radioAttrs = {};
    public static final int[] sliderAttrs = {
            16843296, 16843916, 2130969041, 2130969728,
            2130969729, 2130969730, 2130969731};
    public static final int[] spinnerAttrs = {};
    public static final int[] tabAttrs = {
            16842766, 2130968782, 2130969679, 2130969734};
    public static final int[] textAttrs = {};
    public static final int[] toolbarAttrs = {};
    public static final int[] tooltipAttrs = {};
    public static final int[] viewAttrs = {};
    public static final int[] windowAttrs = {2130968746, 2130970006};
    public static final int[] badgeAttrs = {2130969686, 2130969694};
    /**
     * bottomAttrs and buttonAttrs differ only in their first id; their last two ids match.
     */
    public static final int[] bottomAttrs = {16843958, 16844159, 2130969374};
    public static final int[] buttonAttrs = {16842804, 16844159, 2130969374};
    public static final int[] checkAttrs = {2130968667, 2130968827, 2130969268};
    public static final int[] borderAttrs = {2130969394, 2130969396, 2130969553, 2130969786, 2130969937};
    public static final int[] cornerAttrs = {2130969450};
    public static final int[] fontAttrs = {2130968699};
    public static final int[] guideAttrs = {};
    public static final int[] hintAttrs = {};
    public static final int[] itemAttrs = {
            2130968958, 2130968959, 2130968960, 2130968961,
            2130968962, 2130968964, 2130968965, 2130968966,
            2130968967, 2130968968};
    public static final int[] keyAttrs = {};
    public static final int[] labelAttrs = {};
    public static final int[] marginAttrs = {};
    public static final int[] noteAttrs = {2130969887};
    public static final int[] overlayAttrs = {};
    /**
     * Its first id, 16842804, also opens buttonAttrs.
     */
    public static final int[] pathAttrs = {16842804, 2130969063, 2130969064};
}
