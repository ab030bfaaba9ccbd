/*
 * Static integer arrays of attribute ids, grouped into five named sets with no logic. The class is
 * abstract, so it only serves as a holder for these constants.
 */
package app.attrs;

public abstract class AttrIds
{
	/**
	 * This array and pairAttrs both begin with 16843173, so the sets overlap and are not disjoint.
	 */
	public static final int[] supportBase = {
		  16843173,
			16843551,
			16844359,
			2130968623,
			2130969353};

	public static final int[] customAttrs = {
		  2130969147,
			2130969148,
			2130969149,
			2130969150,
			2130969151,
			2130969152,
			2130969153,
		  2130969154};

	public static final int[] pairAttrs = {
		  16843173,
			  16844052};

	public static final int[] layoutAttrs = {
		  16844082,
		  16844083,
		  16844095,
		  16844143,
		  16844144,

		  2130969145,
		  2130969155,
		  2130969156,
		  2130969157,
		  2130969968};

	public static final int[] stateAttrs = {
		  16843165,
			  16843166,
			16843169,
			16843170,
			16843171,

			16843172,
			16843265,
			16843275,
			16844048,
			16844049,
			16844050,
			16844051
			};
}
