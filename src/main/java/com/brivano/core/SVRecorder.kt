package com.brivano.core

import android.hardware.camera2.CameraAccessException
import com.brivano.core.record.SVSwitchFilterControl

/**
 * 录制接口
 */
interface SVRecorder {

    /**
     * 设置相机，设置前后置
     *
     * @param cameraId 相机朝向
     */
    fun setCamera(cameraId: CameraFacingId)

    /**
     * 获取当前视频配置
     */
    fun getVideoConfiguration(): SVVideoConfiguration

    /**
     * 显示分辨率设置
     *
     * @param configuration 分辨率配置
     */
    fun setDisplayResolution(configuration: SVVideoConfiguration)

    /**
     * 设置是否开启自动对焦
     */
    fun setAutoFocusOpened(isOpen: Boolean)

    /**
     * 对焦
     */
    fun focus(x: Float, y: Float)

    /**
     * 获取相机id
     */
    fun getCamera(): CameraFacingId

    /**
     * 切换摄像头：前置或者后置
     */
    fun toggleCamera()

    /**
     * 闪光灯开启
     */
    fun torchOn()

    /**
     * 闪光灯关闭
     */
    fun torchOff()

    /**
     * Set brightness value.
     *
     * 设置亮度值
     */
    fun iso(value: Float)

    /**
     * Set up zoom.
     * 设置相机缩放
     */
    @Throws(CameraAccessException::class)
    fun zoom(value: Float)

    /**
     * 设置滤镜
     */
    fun setFilter(filterInfo: SVFilterInfo?)

    /**
     * 添加合拍
     */
    fun addCombinedShoot(combinedShootInfo: SVCombinedShootInfo?): Int
    /**
     * Same as the single-argument form, with an extra view given for showing the combined shot.
     */
    fun addCombinedShoot(surfaceView: Any?, combinedShootInfo: SVCombinedShootInfo?): Int

    fun setOnCombinedShootListener(combinedShootListener: OnCombinedShootListener?)

    /**
     * 设置 fu 美颜
     */
    fun setFuFaceBeauty(fuFaceBeautyInfo: FuFaceBeautyInfo?)

    /**
     * Sets the fu effect loaded from url; null is allowed by the signature.
     */
    fun setFuEffect(url: String?)

    /**
     * Sets the fu filter loaded from url; null is allowed by the signature.
     */
    fun setFuFilter(url: String?)

    /**
     * Sets the built-in face beauty, distinct from the fu beauty above; null is allowed by the
     * signature.
     */
    fun setFaceBeauty(faceBeautyInfo: SVFaceBeautyInfo?)
    /**
     * 开启 fu 美颜
     */
    fun openFuFaceBeauty(state: Boolean)

    /**
     * 开启 fu 模式
     */
    fun openFuMode(state: Boolean)

    /**
     * 开始 mp3 编码
     */
    fun startMp3Enc(filePathPCM: String): Int?

    /**
     * 停止 mp3 编码
     */
    fun stopMp3Enc()

    /**
     * 设置相机视图
     *
     * @param surfaceView 可以为null
     */
    fun setView(surfaceView: Any?)

    /**
     * 开启预览
     */
    fun startPreview()

    /**
     * 停止预览
     */
    fun stopPreview()

    /**
     * 设置帧率
     */
    fun setFps(fps: SVVideoConfiguration.FPS)

    /**
     * 设置 Frame
     */
    fun setFrame(frame: SVVideoConfiguration.Frame)

    /**
     * 设置编码类型
     */
    fun setEncodeType(encType: SVEncodeType)

    /**
     * 视频速度调整
     */
    fun setVideoSpeed(speed: Float)

    /**
     * Returns the speed last given to setVideoSpeed.
     */
    fun getVideoSpeed(): Float

    /**
     * 设置拍摄回调事件
     *
     * @param onRecordingListener 回调对象
     */
    fun setOnRecordingListener(onRecordingListener: OnRecordingListener?)

    /**
     * 设置背景音乐
     *
     * @param musicPath     路径地址
     * @param isMusicLoop true 循环播放
     * false 只会播放一次
     */
    fun setBackgroundMusic(musicPath: String?, isMusicLoop: Boolean)

    /**
     * 设置背景音乐
     *
     * @param audioInfo 背景音乐所需要的参数
     */
    fun setBackgroundMusic(audioInfo: SVAudioInfo): Int

    /**
     * 开始录制
     *
     * @param videoPath 视频路径地址
     */
    fun startRecording(videoPath: String, time: Long): Int

    /**
     * 开始录制
     *
     * @param videoPath 视频路径地址
     */
    fun startRecording(videoPath: String, time: Long, textTypeJsonStr: String): Int

    /**
     * 停止录制
     */
    fun stopRecording()

    /**
     * 取消录制
     */
    fun cancelRecording()

    /**
     * 删除一段视频
     */
    fun deleteRecord(index: Int)

    /**
     * 释放对象，释放后不能再继续使用对象
     */
    fun release()

    /**
     * 重置录制对象
     */
    fun reset()

    /**
     * 设置手机方向
     */
    fun enableDeviceOrientation()

    /**
     * 是否正在录制
     */
    fun isRecording(): Boolean

    /**
     * 设置滤镜并返回切换控制
     */
    fun setFilterWithControl(info: SVFilterInfo?, type: SVDirectionType?): SVSwitchFilterControl?
}
