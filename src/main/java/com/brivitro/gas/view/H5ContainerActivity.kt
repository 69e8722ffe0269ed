/*
 * Hosts the H5 page in the base class's WebView and connects it to native features through
 * EventBus. NativeEvent messages arrive in onGetMessage. Each one either forwards text to the
 * page, goes to transform as a JSON protocol message, or closes the screen. A GET_PICTURE request
 * stores a compression quality in mCompressQuality and opens the image picker. Each picked file is
 * then compressed, Base64-encoded and sent back to the page as SET_PICTURE. The subscriber and the
 * version-update helper are active only between onResume and onPause.
 */
package com.brivitro.gas.view

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.util.Log
import androidx.core.view.isVisible
import com.alibaba.fastjson.JSON
import com.nanchen.compresshelper.CompressHelper
import com.zhongjh.albumcamerarecorder.listener.OnResultCallbackListener
import com.zhongjh.albumcamerarecorder.settings.CameraSetting
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting
import com.zhongjh.common.entity.LocalFile
import com.zhongjh.common.entity.MultiMedia
import com.zhongjh.common.entity.SaveStrategy
import com.zhongjh.common.enums.MimeType
import com.brivitro.gas.base.BaseWebViewActivity
import com.brivitro.gas.camera.Glide4Engine
import com.brivitro.gas.env.HttpEnvConfig
import com.brivitro.gas.h5.FunctionName
import com.brivitro.gas.h5.Height
import com.brivitro.gas.h5.MessageContent
import com.brivitro.gas.h5.MessageType
import com.brivitro.gas.h5.NativeEvent
import com.brivitro.gas.h5.PDAToken
import com.brivitro.gas.h5.Picture
import com.brivitro.gas.h5.PictureConfig
import com.brivitro.gas.network.NetworkManager
import com.brivitro.gas.update.SimpleVersionUpdateCallback
import com.brivitro.gas.update.VersionUpdate
import com.brivitro.gas.utils.ApplicationInfoUtils
import com.brivitro.gas.utils.DensityUtil
import java.io.ByteArrayOutputStream
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class H5ContainerActivity : BaseWebViewActivity() {
    /**
     * Assigned by jumpToTakePhoto and read right after it by initForCameraResult; being lateinit,
     * reading it before any picture request throws.
     */
    lateinit var mGlobalSetting: GlobalSetting
    /**
     * JPEG quality (0–100) used for both encodes in compressPic; it is 60 until a GET_PICTURE
     * request supplies compress_quality, then keeps the last requested value for later requests.
     */
    var mCompressQuality = 60
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The URL is loaded only if the network is up at creation; otherwise the failure layout
        // stays visible and this method does not retry.
        if (NetworkManager.isAvailable(this)) {
            mRlNetworkFailure.isVisible = false
            mWebView.loadUrl(HttpEnvConfig.env.H5_URL)
        } else {
            mRlNetworkFailure.isVisible = true
        }

        mBtnWifiSetting.setOnClickListener {
            startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
        }

        mTest.setOnClickListener {

        }
    }

    override fun onResume() {
        super.onResume()
        // EventBus throws if an object registers twice, so the check keeps a repeated onResume
        // without a matching onPause from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        VersionUpdate.getInstance()?.onResume(this)
        // Runs on every resume, so the update check repeats each time the screen comes back to the
        // foreground.
        checkUpdate()
    }

    override fun onPause() {
        super.onPause()
        // Drops every sticky event on the default bus, of any type, that exists at pause time.
        // Sticky events posted while paused stay on the bus and are delivered when onResume
        // registers again.
        EventBus.getDefault().removeAllStickyEvents()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        VersionUpdate.getInstance()?.onPause()
    }

    /**
     * With sticky = true, registering delivers the latest sticky NativeEvent at once on the main
     * thread, so a message posted before this activity resumed is still handled; types not listed
     * in the when are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onGetMessage(nativeEvent: NativeEvent) {
        Log.e(TAG, nativeEvent.toString())
        when (nativeEvent.type) {
            MessageType.CALL_H5 -> {
                // The message is passed on as its toString text, with no parsing.
                callJs(nativeEvent.message.toString())
            }

            MessageType.ALL -> {
                transform(nativeEvent.message)
            }

            MessageType.CLOSE_H5 -> {
                finish()
            }

        }
    }

    /**
     * Decodes a MessageContent and dispatches on its function name. runCatching swallows every
     * exception, including a missing param or callback hitting !!, so a bad message is dropped
     * without any reply to the page.
     */
    private fun transform(message: Any) {
        runCatching {

            val messageContent = JSON.parseObject(message.toString(), MessageContent::class.java)

            // Because runCatching is inline, this return leaves transform itself, not just the
            // lambda.
            if (messageContent == null || messageContent.function.isEmpty()) {
                Log.d(TAG, "协议内容异常")
                return
            }

            messageContent.run {
                Log.d(TAG, messageContent.toString())
                //根据方法区分
                when (function) {
                    //获取SSO令牌
                    FunctionName.GET_SSO_TOKEN -> {
                        val imei = ApplicationInfoUtils.getIMEI(this@H5ContainerActivity)
                        val manufacturer = android.os.Build.MANUFACTURER
                        val model = android.os.Build.MODEL
                        val version = ApplicationInfoUtils.getVersionName(this@H5ContainerActivity)

                        // PDAToken is serialized to a JSON string before being wrapped, so the
                        // page receives it as text rather than as a nested object.
                        val jsonToken = JSON.toJSONString(PDAToken(imei, manufacturer, model, version))

                        callJs(
                            MessageContent(
                                FunctionName.SET_SSO_TOKEN,
                                null,
                                jsonToken
                            )
                        )
                    }

                    //刷新当前web页面
                    FunctionName.RELOAD -> {
                        mWebView.reload()
                    }

                    //h5获取安卓状态栏高度
                    FunctionName.GET_STATUS_BAR_HEIGHT -> {
                        // The reply uses the request's own callback value as its first field, so
                        // the page gets the height under the name it asked with.
                        callJsStatic(
                            MessageContent(
                                this.callback!!,
                                null,
                                Height(DensityUtil.getStatusBarHeightDp(this@H5ContainerActivity))
                            )
                        )
                    }

                    //h5获取图片
                    FunctionName.GET_PICTURE -> {
                        // A null parse result skips the picker. For example, compress_quality 80
                        // with config_max_count 3 lets the user pick 3 images, and each one is
                        // re-encoded at quality 80.
                        val configParam = JSON.parseObject(
                            this.param!!.toString(),
                            PictureConfig::class.java
                        )
                        configParam?.let {
                            mCompressQuality = it.compress_quality
                            jumpToTakePhoto(it.config_max_count)
                        }
                    }
                    //h5关闭返回链接
                    FunctionName.CLOSE_H5 -> finish()
                }
            }
        }
    }

    /**
     * 跳转到拍照
     */
    private fun jumpToTakePhoto(maxPicCount: Int) {
        // 进入相机界面
        val cameraSetting = CameraSetting()
        cameraSetting.mimeTypeSet(MimeType.ofImage())
        val selectionSpec = MultiMediaSetting.from(this)
            .choose(MimeType.ofImage())
        selectionSpec.cameraSetting(cameraSetting)
        selectionSpec.allStrategy(SaveStrategy(true, "com.brivitro.gas.fileProvider", "SiteGas"))
        selectionSpec.imageEngine(Glide4Engine())
        //设置最多可选的图片数量
        mGlobalSetting = selectionSpec.maxSelectablePerMediaType(null, maxPicCount, 0, 0, 0, 0, 0)
        // initForCameraResult reads mGlobalSetting, so it must run after the assignment above. A
        // new result listener is attached on each request.
        initForCameraResult()
    }


    /**
     * 初始化相机的回调
     */
    private fun initForCameraResult() {
        mGlobalSetting.forResult(object : OnResultCallbackListener {
            override fun onResult(result: List<LocalFile>) {
                // Each file is handled separately, so picking 3 images sends 3 SET_PICTURE
                // messages; entries with a null path are skipped.
                for (file in result) {
                    file.path?.let { compressPic(it) }
                }
            }

            override fun onResultFromPreview(result: List<MultiMedia>, apply: Boolean) {
                // apply ：是否点击了应用按钮
            }
        })
    }

    private fun checkUpdate() {
        VersionUpdate.getInstance()?.checkUpdate(object : SimpleVersionUpdateCallback() {
            override fun update(update: Boolean) {

            }

            override fun cancelUpdate() {

            }

            override fun updateFail(msg: String) {

            }
        }, true)
    }


    /**
     * Scales the file down to fit within 800 by 800 as a Bitmap, then re-encodes it to JPEG in
     * memory at the same quality. The bytes are sent to the page as Base64. Any exception drops
     * that picture without a reply.
     */
    private fun compressPic(path: String) {
        runCatching {
            val outFile = File(path)
            val bitmap = CompressHelper.Builder(this)
                .setMaxWidth(800f)
                .setMaxHeight(800f)
                .setQuality(mCompressQuality)
                .setCompressFormat(
                    Bitmap.CompressFormat.JPEG
                ) // 设置压缩为jpg格式
                .setFileName(System.currentTimeMillis().toString()) // 设置你需要修改的文件名
                .setDestinationDirectoryPath(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ).absolutePath
                )
                .build()
                .compressToBitmap(outFile)

            val baos = ByteArrayOutputStream()
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                mCompressQuality,
                baos
            ) //bitmap就是压缩后的图片，下面的语句把它转化为字符串
            val bitmapBytes: ByteArray = baos.toByteArray() //将图片转化为位元组
            // Base64.DEFAULT wraps its output with line breaks, so the string the page receives
            // contains newlines.
            val base64Img = Base64.encodeToString(
                bitmapBytes,
                Base64.DEFAULT
            ) //将图片变为base64，因为返回给js是string类型



            callJs(
                MessageContent(
                    FunctionName.SET_PICTURE,
                    null,
                    Picture(base64Img)
                )
            )

            //释放内存
            bitmap.recycle()
            // Recycling and closing come only after callJs, because the encoded string is built
            // from this bitmap and stream.
            baos.close()
        }
    }
}
