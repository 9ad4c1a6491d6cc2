/*
 * Shows AppData.selectedBitmap in a crop view and lets the user rotate it in quarter turns. On
 * save it crops the image, scales it to 500 by 500, stores it in the companion field
 * croppedBitmap, then starts ImageEditingActivity. Each rotation replaces sourceBitmap with a new
 * rotated copy, so turns build on each other.
 */
package com.syvanor.videomaker.Activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.syvanor.videomaker.R
import com.syvanor.videomaker.ads.AdsHelper
import com.syvanor.videomaker.classes.AppData
import com.theartofdev.edmodo.cropper.CropImageView

class CropActivity : AppCompatActivity() {

    private lateinit var cropView: CropImageView
    private var sourceBitmap: Bitmap? = null
    private lateinit var rotateButton: ImageView
    private var rotationAngle: Int = 0
    private lateinit var saveButton: ImageView
    private lateinit var backButton: ImageView
    private var adLayout: LinearLayout? = null
    private lateinit var adsHelper: AdsHelper

    /**
     * Rotates about the origin with a matrix, and createBitmap sizes the result to the rotated
     * bounds, so at 90 degrees an 800 by 600 bitmap comes back 600 by 800. The bitmap must not be
     * null, or the !! throws.
     */
    fun rotateBitmap(bitmap: Bitmap?, degrees: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crop)
        getSupportActionBar()!!.hide()

        adsHelper = AdsHelper(this)
        adLayout = findViewById<LinearLayout>(R.id.layout_ads)
        adsHelper.loadBannerAd(adLayout)

        sourceBitmap = AppData.selectedBitmap
        cropView = findViewById<View>(R.id.cropImageView) as CropImageView
        cropView.setImageBitmap(sourceBitmap)
        cropView.setFixedAspectRatio(true)

        saveButton = findViewById<View>(R.id.ivSave) as ImageView
        backButton = findViewById<View>(R.id.Iv_back_creation) as ImageView
        rotateButton = findViewById<View>(R.id.ivRotate) as ImageView

        rotateButton.setOnClickListener {
            // The angle is set to 90 on every tap rather than summed, because the turn is applied
            // to the already rotated bitmap; four taps bring the image back to where it started.
            rotationAngle = 90
            sourceBitmap = rotateBitmap(sourceBitmap, rotationAngle.toFloat())
            cropView.setImageBitmap(sourceBitmap)
        }

        backButton.setOnClickListener { finish() }

        saveButton.setOnClickListener {
            croppedBitmap = cropView.getCroppedImage()
            // The output is always 500 by 500 whatever the crop size, scaled without filtering,
            // and is stored in the companion field before the next screen is started.
            croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap!!, 500, 500, false)
            startActivity(Intent(this, ImageEditingActivity::class.java))
        }
    }

    companion object {
        @JvmField
        var croppedBitmap: Bitmap? = null
    }
}
