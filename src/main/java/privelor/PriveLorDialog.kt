/*
 * Dialog that takes a weight and a tilt, computes a force in kN from them and shows it. It also
 * writes the inputs and the formatted result into the host ZobActivity's viewModel. After the view
 * is created, WeightTextWatcher and TiltTextWatcher store the parsed text in weight and tilt and
 * call updateResult, so every edit recomputes the result.
 */
package privelor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment as B
import androidx.lifecycle.MutableLiveData as V_2
import brake.BrakeParams
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.zob.ui.ZobActivity
import kotlin.math.roundToInt

class PriveLorDialog : B() {

    lateinit var etWeight: EditText
    lateinit var etTilt: EditText
    lateinit var tvResult: TextView
    lateinit var button: Button

    /**
     * These hold the current inputs: the arguments set them first, then the text watchers set
     * them, using 0 for empty or unparsable text.
     */
    var weight: Int = 0
    var tilt: Int = 0

    var listener: PriveLorListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement PriveLorListener, or attaching fails with ClassCastException.
        listener = try {
            context as PriveLorListener
        } catch (e: ClassCastException) {
            throw ClassCastException((context.toString() + " must implement MyDialogListener"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_zob_calculate_f_park, container, false)

        // getInt gives 0 when the key is absent, and a missing Bundle also gives 0.
        weight = arguments?.getInt("weight") ?: 0
        tilt = arguments?.getInt("tilt") ?: 0

        etWeight = view.findViewById(R.id.et_weight)
        etTilt = view.findViewById(R.id.et_tilt)
        tvResult = view.findViewById(R.id.tv_result)
        button = view.findViewById(R.id.btn_dismiss_dialog)

        // A 0 is shown only as a hint, which leaves the field empty.
        if (weight == 0) etWeight.hint = "0"
        else etWeight.setText(weight.toString())

        if (tilt == 0) etTilt.hint = "0"
        else etTilt.setText(tilt.toString())

        // The watchers are attached later in onViewCreated, so the setText calls above do not
        // trigger updateResult. This call computes the first result.
        updateResult(weight, tilt)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etWeight.addTextChangedListener(WeightTextWatcher(this))
        etTilt.addTextChangedListener(TiltTextWatcher(this))
        button.setOnClickListener { dismiss() }
    }

    fun updateResult(weight: Int, tilt: Int) {
        listener?.let { (it as ZobActivity).viewModel.priveLor = BrakeParams(weight, tilt) }
        Logger.i("PriveLor", "calculating brake - weight: $weight tilt: $tilt")
        // Example: weight 1000 and tilt 20 give mstr 196.2, znor 25.0, lez 221.2 and vKN 274.68,
        // so con is 274.68 and the text is "274.68 kN". With tilt 0, vKN is 0 and the result is
        // "25.0 kN".
        val mstr = weight * 9.81 * tilt / 1000
        val znor = 25.0 * weight / 1000
        val lez = mstr + znor
        val vKN = mstr * 1.4
        val con = Math.max(lez, vKN)
        // rounded to two decimal places
        val konr = (con * 100.0).roundToInt().toDouble() / 100
        val sKN = "$konr kN"
        tvResult.text = sKN
        listener?.let { ((it as ZobActivity).viewModel.setupBrake.data as V_2<String>).value = sKN }
    }
}
