/* Stand-in for AndEngine GLES1, written from this project's calls: it draws nothing. */
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

/**
 * The fonts whose glyphs would be kept up to date; here, only the list of them.
 */
public class FontManager {
	private final ArrayList<Font> mFontsManaged = new ArrayList<Font>();

	public void loadFont(Font pFont) {
		mFontsManaged.add(pFont);
	}
}
