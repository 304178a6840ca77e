/*
 * Static fields every screen can reach without passing them: the list's titles and page files,
 * plus two positions that other screens set and read.
 */
package com.sa.bhabhikaisepataye;

public class UtilData {
	// The titles of the list; files[i] is the asset file that holds the page of itemname[i].
	public static String[] itemname = { "Say Namaste", "Help in the Kitchen",
			"Remember Her Birthday", "Listen to Her Stories" };
	public static String[] files = { "page1.txt", "page2.txt", "page3.txt",
			"page4.txt" };
	public static int listview_pos;
	public static int pos;
}
