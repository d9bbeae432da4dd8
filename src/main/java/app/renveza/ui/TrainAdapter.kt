package app.renveza.ui

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.bluetooth.BluetoothUi
import app.filedownload.Train2 as SearchResultTrain
import app.filedownload.TrainSelectListener
import app.filedownload.ActivationType
import app.main.callbacks.ValidityResult
import androidx.core.content.ContextCompat as ColorLoader
import androidx.core.content.ContextCompat as DrawableLoader
import app.search.ScreenSize
import app.search.SearchFragment
import util.DateFormatter
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.evmerio.test.databinding.ItemTrainFoundBinding
import cz.melterel.etd.model.logger.Logger

/**
  * RecyclerView adapter for displaying a list of found trains with selection support.
  * Handles selection with visual highlighting and status icons.
  * 
  * Features:
  * - Click to select with visual highlight (selected state of the item view)
  * - Validity status styling (VALID/NOT_VALID/IN_FUTURE)
  * - IS activation status indicators
  * - Midnight train, cancelled train and replacement bus icons
  * - Responsive text sizing for different screen sizes and orientations
  * 
  * Selection Behavior:
  * - Single train: clicks are ignored and the item is not marked selected
  * - Multiple trains: initial selection set via selectable field or selectedPosition, user can click to change
  */
@Suppress("NAME_SHADOWING", "KotlinDeprecation", "deprecation")
class TrainAdapter(private val mlistener: TrainSelectListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /** Whether the first item starts out selected */
    var selectable: Boolean = false
    /** Position of the currently selected train (-1 = none) */
    var selectedPosition: Int = -1
    /** Currently selected view */
    var selectedView: View? = null

    /** List of found trains to display; a new list has no selected position yet */
    var trains: List<SearchResultTrain> = emptyList()
        set(value) {
            field = value
            selectedPosition = -1
        }

    init {
        // Result is not used
        System.currentTimeMillis()
    }

    /**
     * Returns the total number of trains in the list.
     * 
     * @return Size of the trains list
     */
    override fun getItemCount() = trains.size

    /**
     * Binds train data to a ViewHolder.
     * Sets train number, destination, validity dates, status icons and colors.
     * 
     * @param holder ViewHolder to bind data to
     * @param position Position in the dataset
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only returns TrainViewHolder, so this guard does not skip rows
        // created by this adapter.
        if (holder !is TrainViewHolder) return

        // Rows are recycled, so clear any selected state left from a previous position
        holder.binding.root.isSelected = false

        // Restore selection state
        // If position matches selectedPosition, update selectedView reference
        if (position == 0 && selectable) {
            // With selectable set, row 0 becomes selectedView even for a single train, but its
            // selected state is only set when more than one train is listed.
            selectedView = holder.binding.root
            // Mark as selected only when more than one train is listed
            if (trains.size != 1) {
                selectedView!!.isSelected = selectable
            }
        }
        // This runs after the position 0 check, so when both match, selectedView ends up on this
        // row. With one train the row is never marked selected, matching onClick, which ignores
        // clicks in that case.
        if (position == selectedPosition) {
            selectedView = holder.binding.root
            // Explicitly set selected state for the selected item
            if (trains.size != 1) {
                selectedView!!.isSelected = true
            }
        }

        val trainFound = trains[position]

        // Build valid for dates string
        val values: List<Long>? = trainFound.validForDate
        val sb = StringBuilder()
        // Example: dates d1 and d2 build "D1, D2, " and the last two characters are cut to give
        // "D1, D2". A null or empty list gives "".
        if (values != null) {
            for (value in values) {
                sb.append(DateFormatter.format(value.toLong()))
                sb.append(", ")
            }
            if (sb.isNotEmpty()) {
                sb.setLength(sb.length - 2)
            }
        }

        var validForDates = sb.toString()

        // Set text and colors
        val binding = holder.binding
        val context = binding.root.context

        // Responsive text: adjust the date label size depending on screen size class and text length
        val screenSizeClass = BluetoothUi.getScreenSizeClass(context)
        if (screenSizeClass == ScreenSize.NORMAL) {
            val labelValidity = binding.tvValidForDates
            val res = labelValidity.context.resources
            val orientation = res.configuration.orientation

            if (BluetoothUi.getScreenSizeClass(labelValidity.context) == ScreenSize.NORMAL) {
                // Use smaller font if text is long (>15 chars) in portrait mode
                if (validForDates.length > 15 && orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The textSize setter takes sp, so this is 14sp.
                    labelValidity.textSize = 14f
                } else {
                    val baseTextSize = res.getDimension(R.dimen.text_normal_size)
                    // getDimension returns pixels, and dividing by density gives the value in dp,
                    // which textSize then applies as sp; e.g. 16dp at density 2 is 32 px, giving
                    // 16.
                    val scaledTextSize = baseTextSize / res.displayMetrics.density
                    labelValidity.textSize = scaledTextSize
                }
            }
        }

        // Determine if train is a midnight train:
        // 1. Use explicit isMidnight flag if available
        // 2. Otherwise heuristic: departure time > arrival time indicates overnight train
        val isMidnightTrain = trainFound.isMidnight ?: run {
			val departTime = trainFound.departTime
			val arrivTimeDescriptor = trainFound.arrivTime
			// A missing departure or arrival time counts as not overnight; an explicit isMidnight
			// flag always takes precedence over this comparison.
			departTime != null && arrivTimeDescriptor != null && (departTime > arrivTimeDescriptor)
		}
        val visibility = if (isMidnightTrain) View.VISIBLE else View.GONE
        binding.ivMidnight.visibility = visibility

        val applicationContext = binding.root.context.applicationContext
        
        // Line break: on normal screens in portrait, break the train number after each "/"
        val trainNumberString = trainFound.trainNumberString

        // An empty trainNumberString falls back to the numeric train number.
        val trainNumberStr = trainNumberString.ifEmpty {
            trainFound.number.toString()
        }
        val formattedTrainNumber = if ((BluetoothUi.getScreenSizeClass(applicationContext) == ScreenSize.NORMAL) && (applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)) {
            // Example: "1234/5678" becomes "1234/\n5678", one part per line.
            trainNumberStr.replace("/", "/\n")
        } else {
            trainNumberStr
        }
        
        binding.tvTrainNumber.text = formattedTrainNumber
        binding.tvTypVlaku.text = trainFound.type
        binding.tvValidForDates.text = validForDates

        binding.root.apply {
            // onClick reads the train back from this tag, and the adapter itself is the click
            // listener for every row.
            tag = trainFound
            setOnClickListener(this@TrainAdapter)
        }

        // Set validity styling: typeface and note line visibility
        val levelOfValidity = trainFound.checkValidity()
        Log.d("TrainFound", "setValid called with parameter: $levelOfValidity")
        
        // Assign views for easier access
        val view = binding.viewLineNoteFound

        // Rows are recycled, so each validity level sets every typeface and the note line again.
        // INVISIBLE keeps the note line's space in the layout, unlike GONE.
        if (levelOfValidity == ValidityResult.VALID) {
            binding.tvTrainNumber.setTypeface(null, Typeface.BOLD)
            binding.tvValidForDates.setTypeface(null, Typeface.BOLD)
            binding.tvTypVlaku.setTypeface(null, Typeface.BOLD)
            view.visibility = View.INVISIBLE
        }

        if (levelOfValidity == ValidityResult.NOT_VALID) {
            view.visibility = View.VISIBLE
            binding.tvTrainNumber.setTypeface(null, Typeface.NORMAL)
            binding.tvValidForDates.setTypeface(null, Typeface.NORMAL)
            binding.tvTypVlaku.setTypeface(null, Typeface.NORMAL)
        }

        if (levelOfValidity == ValidityResult.IN_FUTURE) {
            view.visibility = View.INVISIBLE
            binding.tvTrainNumber.setTypeface(null, Typeface.NORMAL)
            binding.tvValidForDates.setTypeface(null, Typeface.NORMAL)
            binding.tvTypVlaku.setTypeface(null, Typeface.NORMAL)

        }

        // Set activation status
        // Show A icon if source:IS and activation OK and show K icon if source:IS and activation NOK
        val trainSource = trainFound.trainSource
        val isActivationValid = trainFound.isActivationValid

        val ivActivation = binding.ivActivation
        // This runs after the validity styling, so for IS trains the bold or italic typeface
        // chosen here replaces the one picked from checkValidity. Other sources get the
        // question mark icon and the layout's text colours.
        if (trainSource == ActivationType.IS) {
            if (isActivationValid) {
                Log.d("TrainFound", "setActivationValid called with parameter: isActivationValid true")
                ivActivation.visibility = View.VISIBLE
                ivActivation.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.letter_a))
                binding.tvTrainNumber.setTextColor(ColorLoader.getColor(context, R.color.textcolor))
                binding.tvTypVlaku.setTextColor(ColorLoader.getColor(context, R.color.textcolor))
                binding.tvValidForDates.setTextColor(ColorLoader.getColor(context, R.color.textcolor))
                binding.tvTrainNumber.setTypeface(null, Typeface.BOLD)
                binding.tvValidForDates.setTypeface(null, Typeface.BOLD)
                binding.tvTypVlaku.setTypeface(null, Typeface.BOLD)
            } else {
                Log.d("TrainFound", "setActivationValid called with parameter: isActivationValid false")
                ivActivation.visibility = View.VISIBLE
                ivActivation.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.letter_k))
                binding.tvTrainNumber.setTypeface(null, Typeface.ITALIC)
                binding.tvTypVlaku.setTypeface(null, Typeface.ITALIC)
                binding.tvValidForDates.setTypeface(null, Typeface.ITALIC)
                binding.tvTrainNumber.setTextColor(ColorLoader.getColor(context, R.color.textcolorGray))
                binding.tvTypVlaku.setTextColor(ColorLoader.getColor(context, R.color.textcolorGray))
                binding.tvValidForDates.setTextColor(ColorLoader.getColor(context, R.color.textcolorGray))
            }
        } else {
            ivActivation.visibility = View.VISIBLE
            ivActivation.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.question_mark))
            binding.tvTrainNumber.setTextColor(ColorLoader.getColor(context, R.color.textcolor))
            binding.tvTypVlaku.setTextColor(ColorLoader.getColor(context, R.color.textcolor))
            binding.tvValidForDates.setTextColor(ColorLoader.getColor(context, R.color.textcolorGray))
        }

        // Show bus icon for replacement by bus

        // The bus and cancel icons reuse the ivMidnight view, so this block has to run after the
        // midnight visibility above; for IS trains it overrides that result.
        if (trainSource == ActivationType.IS) {
            if (trainFound.isReplacementByBus) {
                if (trainSource == ActivationType.IS) {
                    if (isActivationValid) {
                        binding.ivMidnight.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.bus))
                        binding.ivMidnight.visibility = View.VISIBLE
                    } else {
                        binding.ivMidnight.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.bus_gray))
                        binding.ivMidnight.visibility = View.VISIBLE
                    }
                } else {
                    binding.ivMidnight.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.bus))
                    binding.ivMidnight.visibility = View.VISIBLE
                }
            } else {
                // The cancel icon is shown only when the train is not replaced by bus, so the bus
                // icon wins when both flags are set.
                if (trainFound.isTrainCanceled) {
                    binding.ivMidnight.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.ic_cancel_train_found))
                    binding.ivMidnight.visibility = View.VISIBLE
                } else {
                    // Only the image is reset here; visibility stays as computed from
                    // isMidnightTrain.
                    binding.ivMidnight.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.ic_night))
                }
            }
        } else {
            binding.ivMidnight.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.ic_night))
        }
    }

    /**
     * Creates a new ViewHolder for a train list item.
     * Inflates the item_train_found layout.
     * 
     * @param parent ViewGroup into which the new View will be added
     * @param viewType The view type of the new View
     * @return A new TrainViewHolder with bound view references
     * @throws NullPointerException if a required view is missing from the layout
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_train_found, parent, false)

        // Find guidelines (for layout management)
        val guideline3 = ViewBindings.findChildViewById<Guideline>(inflate, R.id.guideline3)
        @Suppress("unused") val guideline30 = ViewBindings.findChildViewById<Guideline>(inflate, R.id.guideline30)
        val guideline4 = ViewBindings.findChildViewById<Guideline>(inflate, R.id.guideline4)
        val guideline5 = ViewBindings.findChildViewById<Guideline>(inflate, R.id.guideline5)
        @Suppress("unused") val guideline7 = ViewBindings.findChildViewById<Guideline>(inflate, R.id.guideline7)

        // Assign views for easier access
        val ivActivation = ViewBindings.findChildViewById<ImageView>(inflate, R.id.iv_activation)
        val ivMidnight = ViewBindings.findChildViewById<ImageView>(inflate, R.id.ivMidnight)
        val tvTrainNumber = ViewBindings.findChildViewById<TextView>(inflate, R.id.tvTrainNumber)
        val tvTypeVlaku = ViewBindings.findChildViewById<TextView>(inflate, R.id.tvTypVlaku)
        val tvValidForDates = ViewBindings.findChildViewById<TextView>(inflate, R.id.tvValidForDates)
        val viewLineNoteFound = ViewBindings.findChildViewById<View>(inflate, R.id.viewLineNoteFound)

        // The first required view that is missing decides the error message
        val missingId = when {
            // The order of these checks decides which ID is reported when several views are
            // missing. The root must be a ConstraintLayout for the binding below, and the
            // guidelines are checked but not passed to it.
            guideline3 == null -> R.id.guideline3
            guideline4 == null -> R.id.guideline4
            guideline5 == null -> R.id.guideline5
            ivActivation == null -> R.id.iv_activation
            ivMidnight == null -> R.id.ivMidnight
            tvTrainNumber == null -> R.id.tvTrainNumber
            tvTypeVlaku == null -> R.id.tvTypVlaku
            tvValidForDates == null -> R.id.tvValidForDates
            viewLineNoteFound == null -> R.id.viewLineNoteFound
            else -> return TrainViewHolder(ItemTrainFoundBinding(inflate as ConstraintLayout, ivActivation, ivMidnight, tvTrainNumber, tvTypeVlaku, tvValidForDates, viewLineNoteFound))
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    /**
     * Called when a train list item is clicked.
     * Handles selection logic for single vs multiple trains:
     * - Single train: no action
     * - Multiple trains: update visual selection and notify SearchViewModel
     * 
     * @param v The clicked view
     */
    override fun onClick(v: View?) {
        // Every clicked row must have been bound with a SearchResultTrain as its tag, or the casts
        // below throw.
        if (v == null) return

        // If only one train found, no action needed
        if (trains.size == 1) return

		// Update visual selection: deselect previous and select clicked item
        if ((selectedView!=null) && (selectedView!!.isSelected)) {
			// Click on the already selected item only reads the clock
            if (selectedView!! == v) {
                System.currentTimeMillis()
            }

			// Extract train data: v.tag stores SearchResultTrain
			// Update visual selection and notify ViewModel via SearchFragment
            val trainFound: SearchResultTrain = v.tag as SearchResultTrain
            Logger.userInput("user choose train from list: " + trainFound.trainNumberString)
            // When v is already the selected view, this clears and sets the same view again, and
            // selectTrain still runs with the same train.
            selectedView!!.isSelected = false
            selectedView = v
            selectedView!!.isSelected = true
            selectable = false
            selectedPosition = trains.indexOf(trainFound)
            // The selected train reaches the view model through mlistener, which must be a
            // SearchFragment; any other TrainSelectListener makes this cast throw
            // ClassCastException on the first click with several trains listed.
            (mlistener as SearchFragment).searchViewModel.selectTrain(trainFound)
        } else {
			// First selection (or re-selection after deselect)
			// Extract train data and update visual selection, notify ViewModel
            val trainFound = v.tag as SearchResultTrain
            Logger.userInput("user choose train from list: " + trainFound.trainNumberString)
            // Reached when nothing is selected yet or the selected view was cleared, so there is
            // nothing to deselect.
            selectedView = v
            selectedView!!.isSelected = true
            selectable = false
            selectedPosition = trains.indexOf(trainFound)
            (mlistener as SearchFragment).searchViewModel.selectTrain(trainFound)
        }
    }
}
