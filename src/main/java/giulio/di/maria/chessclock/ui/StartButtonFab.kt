/*
 * A ConstraintLayout that inflates a floating button with a label and adds it as its child. It
 * forwards click listeners and label text to those inner views and reads its styled attributes
 * once at construction.
 */
package giulio.di.maria.chessclock.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.StartButtonFabBinding
import giulio.di.maria.chessclock.google.R
import androidx.core.view.ViewCompat

class StartButtonFab(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    
    private val binding: StartButtonFabBinding
    
    init {
        // Inflated with attachToRoot false and then added by hand, so bind receives the inflated
        // root itself.
        binding = StartButtonFabBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.start_button_layout, this, false)
                .also { addView(it) }
        )
        
        // raise the label above the button
        ViewCompat.setElevation(binding.text, 24f)
        
        // get attributes
        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.StartButtonFab, 0, 0
        )
        
        try {
            typedArray.getString(0)
        } finally {
            // Recycling in finally returns the TypedArray even if reading throws.
            typedArray.recycle()
        }
    }
    
    /**
     * The listener goes on the inner button rather than on this layout.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.fab.setOnClickListener(l)
    }
    
    /**
     * The getter returns a String copy of the label; the setter invalidates and re-lays out so the
     * new text is measured.
     */
    var text: CharSequence
        get() = binding.text.text.toString()
        set(value) {
            binding.text.text = value
            invalidate()
            requestLayout()
        }
}
