/*
 * Home screen that starts the photo flow and links to other screens. On Android 6.0 and later,
 * picking a photo first goes through a storage permission request, then a system chooser for
 * images. The chosen image is decoded into AppData.selectedBitmap and CropActivity is started.
 * Album and More taps go to AdsHelper.performAction, and adListener opens MyCreationActivity or
 * LoginActivity by the type string it receives. onCreate creates AdsHelper and ReferralHelper
 * before setupViews wires the buttons that use them.
 */
package com.syvanor.videomaker.Activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.syvanor.videomaker.R
import com.syvanor.videomaker.ads.AdsHelper
import com.syvanor.videomaker.classes.AppData
import com.syvanor.videomaker.listeners.AdActionCallback
import com.syvanor.videomaker.recharge.activity.LoginActivity
import com.syvanor.videomaker.recharge.helper.ReferralHelper
import com.syvanor.videomaker.utils.NetworkUtils
import com.theartofdev.edmodo.cropper.CropImage
import java.io.IOException

class PhotoDashboardActivity1 : AppCompatActivity() {

    /**
     * Request code for the gallery chooser, matched again in onActivityResult.
     */
    private var pickRequestCode = 101
    private lateinit var pickPhotoButton: RelativeLayout
    private lateinit var albumButton: RelativeLayout
    private lateinit var moreButton: RelativeLayout
    private lateinit var shareButton: RelativeLayout
    private var adLayout: LinearLayout? = null
    /**
     * Nullable with a private setter; the click handlers dereference it with !! and so rely on
     * onCreate having set it.
     */
    var adsHelper: AdsHelper? = null
        private set
    var referralHelper: ReferralHelper? = null
        private set

    /**
     * Finds the dashboard buttons and attaches their handlers; it also shows a toast when there is
     * no network.
     */
    private fun setupViews() {
        pickPhotoButton = findViewById<View>(R.id.txt_click) as RelativeLayout
        albumButton = findViewById<View>(R.id.txt_alub) as RelativeLayout

        pickPhotoButton.setOnClickListener {
            checkStoragePermission()
        }

        albumButton.setOnClickListener {
            // The tap does not open the screen itself; the type string album is matched in
            // adListener, which starts MyCreationActivity.
            adsHelper!!.performAction(0, "album", "0")
        }

        moreButton = findViewById<View>(R.id.txt_more) as RelativeLayout
        moreButton.setOnClickListener {
            adsHelper!!.performAction(0, "more", "0")
        }

        val rateButton = findViewById<View>(R.id.txt_rate) as RelativeLayout
        rateButton.setOnClickListener {
            // Tries the Play Store app URI first; if no activity handles market links, the web
            // store page opens instead.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())
                    )
                )
            }
        }

        shareButton = findViewById<View>(R.id.txt_share) as RelativeLayout
        shareButton.setOnClickListener {
            try {
                // Prefixes the share text with the referral code when the user is logged in, and
                // otherwise leaves the prefix empty. Any exception while building or starting the
                // share is swallowed, so the tap then does nothing.
                val referralText = if (referralHelper!!.isLoggedIn()) "Here is my referal code, " + referralHelper!!.getReferralCode() else ""
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    referralText + " I Just Love this App:" + this@PhotoDashboardActivity1.getString(R.string.app_name) +
                            " Try it Now : https://play.google.com/store/apps/details?id=" + getPackageName()
                )
                shareIntent.setType("text/plain")
                startActivity(shareIntent)
            } catch (e: Exception) {
            }
        }

        // Only the offline branch has a visible effect: a long toast asking for an internet
        // connection.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            try {
                val versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        } else {
            Toast.makeText(this, "Required internet connection..", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The dialog cannot be dismissed with back or by touching outside it. Exit calls
     * finishAffinity, which finishes this activity and those below it in the task with the same
     * affinity; No only closes the dialog.
     */
    private fun showExitDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.more_app_from_developer_layout)

        val btnNo = dialog.findViewById<View>(R.id.txt_no) as TextView
        val btnExit = dialog.findViewById<View>(R.id.txt_exit_app) as TextView

        btnExit.setOnClickListener {
            dialog.dismiss()
            finishAffinity()
        }

        btnNo.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Handles actions that arrive with a type string. Matching ignores case, so More or ALBUM also
     * match; start and unknown types do nothing.
     */
    private val adListener: AdActionCallback = object : AdActionCallback {
        override fun onAction(adResId: Int, type: String, text: String) {
            if (type.equals("start", ignoreCase = true)) {
            } else if (type.equals("more", ignoreCase = true)) {
                startActivity(Intent(applicationContext, LoginActivity::class.java))
            } else if (type.equals("album", ignoreCase = true)) {
                startActivity(Intent(applicationContext, MyCreationActivity::class.java))
            }
        }
    }

    private fun openGallery() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), pickRequestCode)
    }

    /**
     * On API 23 and later the gallery opens only after the permission result reaches
     * onRequestPermissionsResult with code 786; on older versions it opens at once.
     */
    private fun checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 786)
        } else {
            openGallery()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Needs a successful result that carries a URI; a cancelled pick leaves
        // AppData.selectedBitmap unchanged, and decoding failures are only logged.
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            val uri = data.data
            try {
                AppData.selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri)
                NetworkUtils.isNetworkAvailable(getApplicationContext())
                startActivity(Intent(this, CropActivity::class.java))
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // Handles the result of the cropper library's own crop screen: the cropped file's URI is
        // decoded into AppData.selectedBitmap and CropActivity is started.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                try {
                    val resultUri = result.getUri()
                    AppData.selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri)
                    NetworkUtils.isNetworkAvailable(getApplicationContext())
                    startActivity(Intent(this, CropActivity::class.java))
                    startActivity(intent)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                result.getError()
            }
        }
    }

    /**
     * When offline, back closes the screen directly; when online, it shows the exit dialog
     * instead.
     */
    override fun onBackPressed() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showExitDialog()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        getSupportActionBar()!!.hide()
        setContentView(R.layout.dash_board_layout)

        referralHelper = ReferralHelper(this)

        // adListener is handed to AdsHelper here, together with this activity.
        adsHelper = AdsHelper(this, adListener)
        adLayout = findViewById<LinearLayout>(R.id.rl_ads)
        adsHelper!!.loadBannerAd(adLayout)

        setupViews()
    }

    /**
     * Opens the gallery only when the first requested permission was granted; a denial leaves the
     * screen as it was, with no message.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 786 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openGallery()
        }
    }
}
