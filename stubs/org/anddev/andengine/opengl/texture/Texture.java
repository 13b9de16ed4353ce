/* Stand-in for AndEngine GLES1, written from this project's calls: it draws nothing. */
package org.anddev.andengine.opengl.texture;

/**
 * A sheet that images are placed on and regions are cut from; with nothing drawn, it keeps
 * nothing of them.
 */
public class Texture {
	public Texture(int pWidth, int pHeight) {
	}

	public Texture(int pWidth, int pHeight, TextureOptions pTextureOptions) {
	}
}
