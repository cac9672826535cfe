/*
 * Downscales a picked photo to fit within 612 by 816 pixels and applies its EXIF rotation. It
 * writes the result as a quality-85 JPEG into a temp folder on external storage and also inserts
 * it into the MediaStore. compressYourImage stores the activity, Uri and listener in static
 * fields, then starts LoadImagesFromSDCard. The task's background step calls compressImage, and
 * its UI-thread step hands the saved path and bitmap to OnDataNotify or shows a too-small error.
 * Results such as imagepath, orientationMode and the height fields are static, so each compression
 * overwrites the last, and showErrorToast relies on compressYourImage having set activity.
 */
package com.app.hotelarcopalace.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;

import com.app.hotelarcopalace.R;
import com.app.hotelarcopalace.interfaces.OnDataNotify;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressPhotoWithOrientation {

    public static LoadImagesFromSDCard loadImagesFromSDCard;
    /**
     * Path of the last output JPEG, set inside compressImage when the output file is created.
     */
    public static String imagepath = "";

    private static String fileNameForSaveToSDCard;
    public static String orientationMode;
    /**
     * Side results: heightOfImageFile and heightOfImageInLandScape are set from the saved bitmap,
     * and cardHeight is the height after EXIF rotation.
     */
    public static int heightOfImageFile, heightOfImageInLandScape, cardHeight;
    public static String tempFolderName = "tempFolder1";
    static File appFolder;
    static File tempFolder;
    static File savedFile;
    public static String imageFormat = ".jpg";

    public static Uri imageUri;
    public static Activity activity;
    private Dialog alertDialogProgressBar;
    public static String LANDSCAPE = "landscape";
    public static String PORTRAIT = "portrait";
    public static String AppFolderName = "Hotel Arco Palace";

    public static OnDataNotify onDataNotify = null;

    /**
     * AsyncTask.execute must be called on the UI thread; each call replaces the shared static
     * activity, Uri and listener, so overlapping calls share this state.
     */
    public void compressYourImage(Activity act, OnDataNotify listener, Uri uri) {
        activity = act;
        imageUri = uri;
        onDataNotify = listener;
        loadImagesFromSDCard = new LoadImagesFromSDCard();
        loadImagesFromSDCard.execute();
    }

    /**
     * Inner, non-static task, so it needs a CompressPhotoWithOrientation instance to run.
     */
    public class LoadImagesFromSDCard extends AsyncTask<Void, Bitmap, Bitmap> {
        Bitmap mBitmap;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Bitmap doInBackground(Void... voids) {

            if (imageUri != null) {
                // Runs off the UI thread, so decoding and the JPEG write do not block the screen.
                mBitmap = compressImage(activity, imageUri.toString(), Constants.FileType_image);
            }

            return mBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {

            // Runs on the UI thread; a null bitmap means no uri or a photo under 200 pixels tall,
            // and the listener is then not called with imagepath, which still holds an earlier path.
            if (bitmap == null) {
                showErrorToast(activity.getResources().getString(R.string.Photo_too_small));
            } else if (onDataNotify != null)
                onDataNotify.dataNotify(imagepath, bitmap);

        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Works in two decodes. The first reads only the dimensions; the second reads a subsampled
     * bitmap that is drawn scaled into an exact-size target, rotated and saved.
     */
    public static Bitmap compressImage(Context context, String imageUri, String fileType) {
        appFolder = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + AppFolderName);
        tempFolder = new File(appFolder.getPath() + File.separator + tempFolderName);
        // mkdirs creates both the app folder and the temp folder when either is missing.
        if (!tempFolder.exists()) {
            tempFolder.mkdirs();
        }
        if (fileType.equals(Constants.FileType_image)) {
            // This name is used only as the MediaStore description in saveFileToFolder; the file
            // on disk gets its own timestamped name below.
            fileNameForSaveToSDCard = "image" + System.currentTimeMillis() + imageFormat;
        }

        String filePath = getRealPathFromURI(context, imageUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        String outputPath = null;
        if (fileType.equals(Constants.FileType_image)) {
            savedFile = new File(tempFolder, "image" + System.currentTimeMillis() + imageFormat);
            outputPath = savedFile.getPath();
        }

        // Only bounds are decoded here, so bmp is null and outWidth/outHeight hold the source
        // size.
        options.inJustDecodeBounds = true;
        Bitmap scaledBitmap = null;

        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        int minHeight = 200;

        // The floor applies to height only: a photo exactly 200 pixels tall is processed however
        // narrow it is, while one 150 pixels tall is rejected however wide it is.
        if (actualHeight >= minHeight) {
            float imgRatio = 0;
            if (actualHeight > 0)
                imgRatio = (float) actualWidth / actualHeight;
            float maxHeight = 816.0f;
            float maxWidth = 612.0f;

            // Shrink to fit maxWidth x maxHeight while keeping the aspect ratio
            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                if (imgRatio < 0.75) {
                    actualWidth = (int) (maxHeight / actualHeight * actualWidth);
                    actualHeight = (int) maxHeight;
                } else if (imgRatio > 0.75) {
                    actualHeight = (int) (maxWidth / actualWidth * actualHeight);
                    actualWidth = (int) maxWidth;
                } else {
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;
                }
            }

            // Subsampling decodes a smaller bitmap directly, so a large photo is never held at
            // full size in memory.
            options.inSampleSize = calculateInSampleSizeForImageCompress(options, actualWidth,
                    actualHeight);
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];
            try {
                bmp = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
            }
            try {
                // Target bitmap at the exact computed size; the subsampled decode is drawn into it
                // below.
                scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
            }

            // After the second decode, options.outWidth/outHeight describe the subsampled bitmap,
            // so these ratios map it onto the exact target size.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;

            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;
            Matrix scaleMatrix = new Matrix();
            // Scaling about the centre, then drawing the bitmap centred on that same point, makes
            // it fill the target exactly.
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(
                    Paint.FILTER_BITMAP_FLAG));

            ExifInterface exif;
            try {
                exif = new ExifInterface(filePath);

                int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);

                Log.d("EXIF", "Exif: " + exifOrientation);
                Matrix matrix = new Matrix();
                // Pixels are rotated to match the EXIF tag, so viewers that ignore EXIF still show
                // the photo upright; a 90 or 270 turn swaps width and height.
                if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    matrix.postRotate(90);
                    Log.d("EXIF", "Exif: " + exifOrientation);
                } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    matrix.postRotate(180);
                    Log.d("EXIF", "Exif: " + exifOrientation);
                } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(270);
                    Log.d("EXIF", "Exif: " + exifOrientation);
                } else {

                    // Unrotated photos record landscape or portrait here; saveFileToFolder
                    // recomputes the same fields from the final bitmap.
                    if (scaledBitmap.getWidth() > scaledBitmap.getHeight()) {
                        orientationMode = LANDSCAPE;
                        heightOfImageInLandScape = scaledBitmap.getHeight();
                    } else {

                        orientationMode = PORTRAIT;
                    }
                }
                // With no rotation the matrix is the identity, so the image keeps its orientation.
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(),
                        scaledBitmap.getHeight(), matrix, true);

                cardHeight = scaledBitmap.getHeight();
            } catch (IOException e) {
                e.printStackTrace();
            }

            FileOutputStream out = null;
            try {
                // Opening the stream creates an empty file at outputPath and fixes imagepath
                // before saveFileToFolder writes the JPEG into that same file.
                out = new FileOutputStream(outputPath);

                imagepath = outputPath;
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                saveFileToFolder(context, savedFile, scaledBitmap, 85);

            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }
            // The subsampled source is recycled once drawn; the returned scaledBitmap is left for
            // the listener to use.
            bmp.recycle();
        }
        return scaledBitmap;
    }

    /**
     * Resolves a content Uri to a filesystem path through the MediaStore DATA column. If the
     * resolver returns no cursor, it falls back to the Uri's path part; an empty cursor yields an
     * empty string.
     */
    private static String getRealPathFromURI(Context context, String contentUri) {
        Uri uri = Uri.parse(contentUri);
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        } else {
            String path = "";
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();

            return path;
        }
    }

    /**
     * Example: for a 4000 x 3000 source and a 612 x 459 target, both ratios round to 7. The pixel
     * check gives 12,000,000 / 49 ≈ 244,898, below the cap of 561,816, so 7 is returned. The loop
     * raises the factor while the sampled image would still exceed twice the target pixel count.
     */
    public static int calculateInSampleSizeForImageCompress(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            // Taking the smaller ratio keeps the sampled image roughly at least as large as the
            // target on both sides.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        final float totalPixels = width * height;

        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    // save captured file to folder
    public static Bitmap saveFileToFolder(Context con, File file, Bitmap bitmap, int quality) {
        try {

            FileOutputStream output = new FileOutputStream(file);
            if (quality != 0) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output);

            }
            heightOfImageFile = bitmap.getHeight();

            if (bitmap.getWidth() > heightOfImageFile) {
                orientationMode = LANDSCAPE;

                heightOfImageInLandScape = bitmap.getHeight();

            } else {
                orientationMode = PORTRAIT;
            }
            output.flush();
            output.close();
            MediaStore.Images.Media.insertImage(con.getContentResolver(), bitmap, file.getPath(),
                    fileNameForSaveToSDCard);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Uses the static activity set by compressYourImage.
     */
    public void showErrorToast(String txt) {

        FancyToast.makeText(activity, txt, FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
    }

    public void displayProgressBar(boolean isCancelable) {
        // Shows an untitled dialog with the progress layout on a transparent background; the user
        // cannot cancel it, and it closes through dismissProgressBar.
        alertDialogProgressBar = new Dialog(activity, R.style.YourCustomStyle);
        alertDialogProgressBar.setCancelable(false);
        alertDialogProgressBar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialogProgressBar.setContentView(R.layout.lay_progress_dialog);
        alertDialogProgressBar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogProgressBar.show();
    }

    public void dismissProgressBar() {
        if (alertDialogProgressBar != null)
            alertDialogProgressBar.dismiss();
    }

    /**
     * Deletes only the direct children of the folder, then the folder itself when isDeleteFile is
     * true; File.delete fails on a non-empty subfolder, so nested contents remain.
     */
    public static void deleteFolderFromSDCard(File fileOrDirectory, boolean isDeleteFile) {
        try {
            File[] children = fileOrDirectory.listFiles();
            if (children != null) {
                for (File child : children) {
                    child.delete();
                }
            }
            if (isDeleteFile) {
                fileOrDirectory.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
