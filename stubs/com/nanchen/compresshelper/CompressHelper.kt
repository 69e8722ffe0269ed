// Stand-in for the CompressHelper library (not served by any registry): see README, stubs/.
package com.nanchen.compresshelper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

class CompressHelper private constructor(private val builder: Builder) {

    /**
     * Decodes the image scaled down, proportions kept, to fit the maximum width and height.
     */
    fun compressToBitmap(file: File): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        val scale = minOf(1f, builder.maxWidth / bounds.outWidth, builder.maxHeight / bounds.outHeight)
        val options = BitmapFactory.Options().apply { inSampleSize = 1 }
        // Decode at the largest power-of-two reduction that still leaves enough pixels.
        while (bounds.outWidth * scale * options.inSampleSize * 2 <= bounds.outWidth) {
            options.inSampleSize *= 2
        }
        val decoded = BitmapFactory.decodeFile(file.path, options)
            ?: throw IllegalArgumentException("not an image: $file")
        return Bitmap.createScaledBitmap(
            decoded,
            maxOf(1, (bounds.outWidth * scale).toInt()),
            maxOf(1, (bounds.outHeight * scale).toInt()),
            true
        )
    }

    class Builder(private val context: Context) {
        var maxWidth = 720f
            private set
        var maxHeight = 960f
            private set
        /**
         * Quality, format, file name and destination folder are only stored here. This stub has no
         * compressToFile, and the real library applies them when it writes the compressed image.
         */
        var quality = 80
            private set
        var compressFormat = Bitmap.CompressFormat.JPEG
            private set
        var fileName: String? = null
            private set
        var destinationDirectoryPath: String? = null
            private set

        fun setMaxWidth(maxWidth: Float) = apply { this.maxWidth = maxWidth }

        fun setMaxHeight(maxHeight: Float) = apply { this.maxHeight = maxHeight }

        fun setQuality(quality: Int) = apply { this.quality = quality }

        fun setCompressFormat(compressFormat: Bitmap.CompressFormat) = apply { this.compressFormat = compressFormat }

        fun setFileName(fileName: String) = apply { this.fileName = fileName }

        fun setDestinationDirectoryPath(path: String) = apply { destinationDirectoryPath = path }

        fun build() = CompressHelper(this)
    }
}
