/* Stand-in for AndEngine GLES1, written from this project's calls: it draws nothing. */
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.anddev.andengine.opengl.texture.Texture;

import java.io.IOException;
import java.io.InputStream;

public class TextureRegionFactory {
	/**
	 * Places an asset image on the texture at (x, y); a missing or unreadable asset throws.
	 */
	public static TextureRegion createFromAsset(Texture pTexture, Context pContext,
			String pAssetPath, int pTexturePositionX, int pTexturePositionY) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			// AndEngine logs this and goes on with a zero size; this stub throws.
			throw new IllegalArgumentException("Cannot open asset " + pAssetPath, e);
		}
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
			throw new IllegalArgumentException("Not an image: " + pAssetPath);
		}
		return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, bounds.outWidth,
				bounds.outHeight);
	}

	public static TextureRegion extractFromTexture(Texture pTexture, int pTexturePositionX,
			int pTexturePositionY, int pWidth, int pHeight) {
		return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
	}
}
