/*
 * Lists the app's saved images. On creation it scans a folder named by AppData.folderName under
 * the external storage root and collects image file paths into the companion list creationPaths.
 * It then shows that list in a grid through CreationGridAdapter. Because the list is static it
 * outlives the activity, so it is cleared before every scan.
 */
package com.syvanor.videomaker.Activities

import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.syvanor.videomaker.R
import com.syvanor.videomaker.adapters.CreationGridAdapter
import com.syvanor.videomaker.ads.AdsHelper
import com.syvanor.videomaker.classes.AppData
import java.io.File

class MyCreationActivity : AppCompatActivity() {

    private lateinit var creationGrid: GridView
    private lateinit var creationAdapter: CreationGridAdapter
    private lateinit var backButton: ImageView
    private var adLayout: LinearLayout? = null
    private lateinit var adsHelper: AdsHelper

    /**
     * Walks the folder entries from last to first in the order listFiles returns and appends the
     * paths that qualify, so the grid shows them in that reversed order. A missing or unreadable
     * folder makes listFiles return null, and nothing is added.
     */
    private fun loadCreations(root: File) {
        val dirFiles = root.listFiles()
        if (dirFiles != null) {
            // Keep only image files larger than 1 KB
            for (index in dirFiles.indices.reversed()) {
                val fileName: String = dirFiles[index].toString()
                val imageFile = File(fileName)
                Log.d(imageFile.length().toString(), imageFile.length().toString())

                // Skips files of 1024 bytes or fewer, and files whose path contains none of .gif,
                // .png or .jpeg anywhere. A 2048-byte photo.png is kept; a 500-byte photo.png is
                // not.
                if (imageFile.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image")
                } else if (imageFile.toString().contains(".gif") ||
                    imageFile.toString().contains(".png") ||
                    imageFile.toString().contains(".jpeg")
                ) {
                    MyCreationActivity.creationPaths.add(fileName)
                }
                println(fileName)
            }
        } else {
            println("Empty Folder")
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_creation)

        adsHelper = AdsHelper(this)
        adLayout = findViewById<LinearLayout>(R.id.layout_ads)
        adsHelper.loadBannerAd(adLayout)

        getSupportActionBar()!!.hide()

        creationGrid = findViewById<View>(R.id.lv_my_creation) as GridView
        creationAdapter = CreationGridAdapter(this, MyCreationActivity.creationPaths)
        // Clearing before the scan stops entries from an earlier visit appearing twice, since the
        // list is shared by every instance.
        MyCreationActivity.creationPaths.clear()

        // Builds the path as the external storage root, a slash, the folder name and a trailing
        // slash.
        val storagePath = Environment.getExternalStorageDirectory().path + "/" + AppData.folderName + "/"
        val imageDir = File(storagePath)
        loadCreations(imageDir)

        creationGrid.setAdapter(creationAdapter)
        backButton = findViewById<View>(R.id.Iv_back_creation) as ImageView
        backButton.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        @JvmField
        var creationPaths = ArrayList<String>()
        @JvmField
        var selectedPosition: Int = 0
    }
}
