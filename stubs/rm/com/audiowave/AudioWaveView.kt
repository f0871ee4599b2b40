// Stand-in for the audio wave view that audio_record_dialog holds (its library is served from no
// registry here): draws one bar per slice of the raw audio bytes, the part before the progress in
// the accent colour, and reports touch progress (0-100) to its listeners.
package rm.com.audiowave

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class AudioWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var data = ByteArray(0)
    var progress = 0f
        private set
    private var onStartTracking: ((Float) -> Unit)? = null
    private var onStopTracking: ((Float) -> Unit)? = null
    private var onProgressChanged: ((Float, Boolean) -> Unit)? = null
    /**
     * The wave and progress colours are fixed here, and attrs goes only to View, unlike the
     * library's AudioWaveView, which reads its wave colour and chunk sizes from XML attributes
     * such as waveColor.
     */
    private val wavePaint = Paint().apply { color = Color.GRAY }
    private val progressPaint = Paint().apply { color = Color.rgb(0x15, 0x65, 0xC0) }

    fun setRawData(data: ByteArray) {
        this.data = data
        invalidate()
    }

    fun setOnStartTracking(listener: (Float) -> Unit) {
        onStartTracking = listener
    }

    fun setOnStopTracking(listener: (Float) -> Unit) {
        onStopTracking = listener
    }

    fun setOnProgressChanged(listener: (Float, Boolean) -> Unit) {
        onProgressChanged = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bars = width / BAR_STEP
        if (data.isEmpty() || bars == 0) return
        val slice = maxOf(1, data.size / bars)
        for (bar in 0 until minOf(bars, data.size)) {
            val peak = (bar * slice until minOf(data.size, (bar + 1) * slice)).maxOf { abs(data[it].toInt()) }
            val half = maxOf(1f, peak / 128f * height / 2)
            val x = bar * BAR_STEP.toFloat()
            val paint = if (x * 100 / width < progress) progressPaint else wavePaint
            canvas.drawRect(x, height / 2 - half, x + BAR_STEP - 2, height / 2 + half, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        progress = (event.x * 100 / maxOf(1, width)).coerceIn(0f, 100f)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> onStartTracking?.invoke(progress)
            MotionEvent.ACTION_UP -> onStopTracking?.invoke(progress)
        }
        onProgressChanged?.invoke(progress, true)
        invalidate()
        return true
    }

    private companion object {
        const val BAR_STEP = 6
    }
}
