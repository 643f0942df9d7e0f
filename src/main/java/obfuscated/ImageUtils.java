/*
 * Prepares avatar bitmaps for display and storage. initCurveImage scales a bitmap to the avatar
 * dimension resources and, unless DataConnectionControl reports feature 3 enabled, masks its
 * corners through getRoundedCornerBitmap. saveBitmapToInternalStorage writes a bitmap as PNG under
 * GlobalSettingsAgent's avatar path. Errors are logged and turned into null results rather than
 * thrown.
 */
package obfuscated;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.File;
import java.io.FileOutputStream;

import nl.ixvoza.ptt.R;

public class ImageUtils {

	private static String logTag ="ImageUtils";
	
	/**
	 * Synchronized on the class, so two saves never overlap. Returns the file path, or null if any
	 * step throws; a false result from compress is only logged and the path is still returned.
	 */
	public static synchronized String  saveBitmapToInternalStorage(Bitmap bitmapImage,String key){
		
		File mypath =null;
		FileOutputStream fos = null;
		try {
			String path = GlobalSettingsAgent.getInstance().getAvatarPath();
			File dir = new File(path);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			AppLogger.logDebugFormat(logTag,"------- POC app directory is ----"+path);

			// The key is appended straight to the folder path, so that path must end with a
			// separator: "/a/" and "7" give "/a/7.png". Saving the same key again overwrites its
			// file.
			mypath = new File(path + key + ".png");
			fos = new FileOutputStream(mypath);
			boolean imageSaved =  bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
			AppLogger.logDebugFormat(logTag,"-------imageSaved ----"+imageSaved);

			fos.close();

		} catch (Exception e) {
			AppLogger.logDebugFormat(logTag,"-------Error in  saveToInternalStorage()----");
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception ignored) {
				}
			}
			return null;
		}
		return mypath.toString();
	}
	
	
	
	/**
	 * Returns null when scaling throws; otherwise returns the scaled bitmap, rounded or not.
	 */
	public static Bitmap  initCurveImage(Bitmap bitmap, Activity context){
		
		Bitmap mBitmap = null;
		try {

			// getDimension gives pixels, and that number is used as the bitmap's pixel size,
			// matching the pixel-based corner radius.
			int rectWidth = getDimenPx(
					R.dimen.Fav_Single_Avatar_Img_Width, context);
			int rectHeigth = getDimenPx(
					R.dimen.Fav_Single_Avatar_Img_Height, context);

			mBitmap = Bitmap.createScaledBitmap(bitmap,
					rectWidth,
					rectHeigth, true);
			
			// Round the corners unless option 3 is set
			if(!DataConnectionControl.getInstance().isFeatureEnabled(3)){
				Rect inRect = new Rect(0, 0, rectWidth,rectHeigth);
				int radii = (int) context.getResources().getDimension(
						R.dimen.Fav_Avatar_Img_Radii);
				mBitmap = getRoundedCornerBitmap(mBitmap, inRect,
						radii);
			}
		} catch (Exception e) {
			AppLogger.logDebugFormat(logTag,"-------Error in  initCurveImage()----");
		}
		return mBitmap;


	}
	
	/**
	 * Clears a new ARGB bitmap to transparent and paints an opaque rounded rectangle. It then
	 * draws the source with SRC_IN, so only pixels inside that shape remain. The paint colour
	 * matters only for its alpha.
	 */
	private static Bitmap getRoundedCornerBitmap(Bitmap bitmap, Rect inRect, int radii) {

		Bitmap output = null;
		try {
			output = Bitmap
					.createBitmap(inRect.right, inRect.bottom, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);

			final Paint paint = new Paint();

			final Rect rect = new Rect(0, 0, inRect.right, inRect.bottom);
			final RectF rectF = new RectF(rect);

			final float roundPx = radii;
			final float roundPy = radii;

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(0xff424242);
			canvas.drawRoundRect(rectF, roundPx, roundPy, paint);

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			// The source and destination rects are the same, so the bitmap must already have the
			// target size, which initCurveImage ensures by scaling first.
			canvas.drawBitmap(bitmap, rect, rect, paint);
		} catch (Exception e) {
			AppLogger.logDebugFormat(logTag,"-------Error in  getRoundedCornerBitmap()----");
			e.printStackTrace();
		}
		return output;
	}
	private static int getDimenPx(int resId, Activity context) {
		// getDimension returns float pixels and the cast truncates, so 47.9 becomes 47.
		int px = (int) context.getResources().getDimension(resId);
		return px;
	}
	
}
