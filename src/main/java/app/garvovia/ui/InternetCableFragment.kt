/*
 * Shows a screen where the user picks an internet/cable provider, ticks which services they buy
 * (internet, TV, phone) and enters what they pay, then sends that as a request. On view creation
 * it fills the form from the "Internet & Cable" entry of the shared savingsFlowResponse, if there
 * is one, and loads the provider list for a bottom-sheet picker. The checkbox listener, the price
 * TextWatcher and the provider callback each re-check the same three conditions (provider set,
 * price text non-empty, at least one service) to enable or dim the next button. On next, a
 * positive price is required; then a new quote request is sent if no saved entry was found,
 * otherwise the saved entry is updated by its id.
 */
package app.garvovia.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseFragment
import app.dialog.buildUserAgentUrl
import app.registration.ProgressCallbacks

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.get_saving_flow.GetSavingsFlowResponse
import com.melnerex.zalvarix.model.get_saving_flow.GetSavingsResultsModel
import com.melnerex.zalvarix.model.saving_flow.GetInternetCableProviderResponse
import com.melnerex.zalvarix.model.saving_flow.internet_cable.GetInternetCableRequest
import com.melnerex.zalvarix.model.saving_flow.mortgage.GetMortgageResponse

class InternetCableFragment : BaseFragment(),View.OnClickListener,
    InternetProviderAdapter.ProviderSelectedListener, CompoundButton.OnCheckedChangeListener {

    companion object{

        var sharedState: ProgressCallbacks?=null
        /**
         * Must be assigned before this fragment reaches onViewCreated, which reads its results;
         * reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var savingsFlowResponse: GetSavingsFlowResponse
        var pendingValue:String?=null
    }

    /**
     * Null means no saved "Internet & Cable" entry was found, which makes the next button send a
     * new quote request; non-null makes it save over the entry identified by savingsId.
     */
    private var savingsResult: GetSavingsResultsModel?=null

    private var savingsId="";

    private lateinit var serviceProviderText:TextView

    private lateinit var providerLogo:ImageView

    /**
     * Holds the tokens "internet", "tv" and "phone" in the order their boxes were checked; an
     * empty list keeps the next button disabled.
     */
    private var selectedServices=ArrayList<String>()

    private lateinit var adapter: InternetProviderAdapter

    /**
     * Set either from the saved entry or from the bottom-sheet picker; an empty or null value
     * keeps the next button disabled.
     */
    private var selectedProvider:String?=null;

    /**
     * Comma-joined copy of selectedServices built on submit, e.g. checking phone then internet
     * gives "phone,internet".
     */
    private var servicesSelected="";

    /**
     * Sent unchanged in both the quote and the save request; it stays empty unless something else
     * assigns it.
     */
    var customerNote="";

    /**
     * Created anew on each tap of the provider text, so onProviderSelected always dismisses the
     * most recently shown sheet.
     */
    lateinit var bottomSheetDialog:BottomSheetDialog

    private lateinit var bottomView: View

    private lateinit var internetCheckBox: CheckBox

    private lateinit var backgroundGradient: GradientDrawable

    private lateinit var tvCheckBox: CheckBox

    private lateinit var phoneCheckBox: CheckBox

    private lateinit var nextButton: TextView

    private lateinit var payingInput: TextInputEditText

    private lateinit var payingLayout: TextInputLayout

    /**
     * Filled by the provider fetch and handed by reference to each new picker adapter, so a picker
     * opened after loading sees the loaded providers.
     */
    var providerList=ArrayList<GetInternetCableProviderResponse>()

    lateinit var progressBar: ProgressBar

    lateinit var contentLayout: RelativeLayout

    lateinit var viewModel:GarvoViaRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view=inflater.inflate(R.layout.fragment_internet_cable, container, false)

        serviceProviderText=view.findViewById(R.id.tvServiceProvider)
        providerLogo=view.findViewById(R.id.ivInternet)


        progressBar=view.findViewById(R.id.pbInternetCable)
        contentLayout=view.findViewById(R.id.rlInternetCable)
        payingLayout=view.findViewById(R.id.tl_paying)

        internetCheckBox=view.findViewById(R.id.cbInternet)
        // Listeners are attached here, before onViewCreated restores saved choices, so checking
        // boxes programmatically there also runs onCheckedChanged and fills selectedServices.
        internetCheckBox.setOnCheckedChangeListener(this)

        tvCheckBox=view.findViewById(R.id.cbTV)
        nextButton=view.findViewById(R.id.btnNext)

        tvCheckBox.setOnCheckedChangeListener(this)

        phoneCheckBox=view.findViewById(R.id.cbPhone)
        phoneCheckBox.setOnCheckedChangeListener(this)

        payingInput=view.findViewById(R.id.edPaying)


        // Runs the loader on a new background thread with this fragment passed in, started before
        // the view is even returned.
        Thread(ConciergeStringLoader(this)).start()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel=GarvoViaRepository(requireContext())

        // Assumes the layout background is a GradientDrawable, otherwise the cast throws; every
        // later border change restyles this one drawable instance.
        backgroundGradient=payingLayout.background as GradientDrawable

        // setStroke takes its width in pixels, so all borders here are 4 px wide whatever the
        // screen density.
        backgroundGradient.setStroke(4, ContextCompat.getColor(requireContext(),R.color.color_ed_border_grey))

        // change border color when user type
        payingInput.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(text: Editable?) {


                // Each edit resets the text to black and the border and hint to navy blue, which
                // clears the red error styling set by the next button.
                val context=requireContext();

                val payingInput=payingInput
                val inputLayout=payingLayout
                val gradientDrawable=backgroundGradient

                val defaultTextColor=ContextCompat.getColor(context,R.color.color_black)
                val blue=ContextCompat.getColor(context,R.color.navy_blue)

                payingInput.setTextColor(defaultTextColor)
                inputLayout.setHintTextColor(ColorStateList.valueOf(blue))
                val blueValue=ContextCompat.getColor(context,R.color.navy_blue)
                gradientDrawable.setStroke(4, blueValue)


                // The text!! is non-null here because the watcher receives the field's Editable; a
                // provider and at least one service are also needed to enable next.
                if(text!!.length>0 && selectedServices.size>0){
                    if(!TextUtils.isEmpty(selectedProvider)){
                        nextButton.alpha=1.0f
                        nextButton.isEnabled=true
                    }else{
                        nextButton.alpha=0.6f
                        nextButton.isEnabled=false
                    }

                }else{
                    nextButton.alpha=0.6f
                    nextButton.isEnabled=false
                }

            }

            override fun beforeTextChanged(text: CharSequence?, start:Int, count:Int, after:Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {


            }

        })


        payingInput.setOnFocusChangeListener { view, hasFocus ->

            if(hasFocus){

                // An empty preference falls back to colorPrimary; a non-empty but unparseable one
                // (parseColor accepts forms like "#336699") falls back to dark grey.
                if(!TextUtils.isEmpty(AppApplication.DataManager.sharedPref.getString("primary_color","")!!)){
                    val hintColorString=AppApplication.DataManager.sharedPref.getString("primary_color", "")!!
                    val hintColor=try{
                        Color.parseColor(hintColorString)
                    }catch (e:Exception){
                        e.printStackTrace()
                        ContextCompat.getColor(requireContext(),R.color.color_dark_grey)
                    }
                    payingLayout.setHintTextColor(ColorStateList.valueOf(hintColor))
                    val strokeColorString=AppApplication.DataManager.sharedPref.getString("primary_color","")!!
                    val strokeColor=try{
                        Color.parseColor(strokeColorString)
                    }catch (e:Exception){
                        e.printStackTrace()
                        ContextCompat.getColor(requireContext(),R.color.color_dark_grey)
                    }
                    backgroundGradient.setStroke(4, strokeColor);
                }else{

                    payingLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(),R.color.colorPrimary)))
                    backgroundGradient.setStroke(4, ContextCompat.getColor(requireContext(),R.color.colorPrimary));
                }

            }else{

                // Losing focus always returns to the grey border, even if the field showed the red
                // error border.
                backgroundGradient.setStroke(4, ContextCompat.getColor(requireContext(),R.color.color_ed_border_grey));
            }

        }

        payingLayout.setHintTextAppearance(R.style.text_in_layout_hint_Style)

        // Takes the first result whose service is exactly "Internet & Cable"; the break stops at
        // that match, and with no match savingsResult stays null.
        if(savingsFlowResponse.results.size>0){
            for (i in savingsFlowResponse.results.indices) {
                if (savingsFlowResponse.results[i].service.equals("Internet & Cable")) {
                    savingsResult = savingsFlowResponse.results[i]
                    savingsId=savingsResult!!.id

                    if(savingsResult!!.provider!=null && !TextUtils.isEmpty(savingsResult!!.provider)){
                        selectedProvider=savingsResult!!.provider
                        serviceProviderText.text=savingsResult!!.provider
                    }

                    // Uses substring checks, so any services string containing "tv" checks the TV
                    // box; each check fires onCheckedChanged and adds the token.
                    if(savingsResult!!.services_brought!=null && !TextUtils.isEmpty(savingsResult!!.services_brought)){
                        val servicesStr=savingsResult!!.services_brought

                        if(servicesStr.contains("internet"))
                            internetCheckBox.isChecked=true

                        if(servicesStr.contains("tv"))
                            tvCheckBox.isChecked=true

                        if(servicesStr.contains("phone"))
                            phoneCheckBox.isChecked=true

                    }

                    // Set after the checkboxes and provider so that afterTextChanged, fired by
                    // setText, already sees them and can enable the next button.
                    if(!TextUtils.isEmpty(savingsResult!!.price)){
                        payingInput.setText(savingsResult!!.price)
                    }


                    break
                }
            }
        }

        // A missing or unparseable theme color makes parseColor throw, and the button is tinted
        // dark grey instead.
        val themeColor=AppApplication.DataManager.sharedPref.getString("primary_color", "")!!

        val colorValue=try{
            Color.parseColor(themeColor)
        }catch (e:Exception){
            e.printStackTrace()
            ContextCompat.getColor(requireContext(),R.color.color_dark_grey)
        }

        nextButton.backgroundTintList= ColorStateList.valueOf(colorValue)

        try {
            progressBar.visibility=View.VISIBLE
            contentLayout.visibility=View.GONE

            // Content stays hidden behind the progress bar until the provider list loads. The
            // error callback hides the progress bar, shows the content and tells the user.
            viewModel.fetchInternetCableProviders().subscribe({ response ->
                progressBar.visibility=View.GONE
                contentLayout.visibility=View.VISIBLE
                // Clears before adding so a repeated load does not duplicate providers in the
                // shared list.
                providerList.clear()
                providerList.addAll(response)

            }, {
                throwable ->
                progressBar.visibility=View.GONE
                contentLayout.visibility=View.VISIBLE
                context?.let { Toast.makeText(it,"Unable to load service providers",Toast.LENGTH_SHORT).show() }
            },{
                progressBar.visibility=View.GONE
                contentLayout.visibility=View.VISIBLE
            })
        }catch (e:Exception){
            e.printStackTrace()
        }

        // Both clicks go to onClick, which tells them apart by view id.
        nextButton.setOnClickListener(this)

        serviceProviderText.setOnClickListener(this)


    }

    /**
     * Called by the adapter of the open picker; a provider without a name is ignored and the sheet
     * stays open.
     */
    override fun onProviderSelected(provider: GetInternetCableProviderResponse) {

        if(!TextUtils.isEmpty(provider.name)){
            bottomSheetDialog.dismiss()
            serviceProviderText.text=provider.name
            selectedProvider=provider.name

            // Re-checks the other two conditions, so picking a provider enables next only when
            // services are ticked and a price is typed.
            if(selectedServices.size>0 && !TextUtils.isEmpty(payingInput.text)){
                nextButton.isEnabled=true
                nextButton.alpha=1.0f
            }else{
                nextButton.isEnabled=false
                nextButton.alpha=0.6f
            }


            // The logo URL goes through buildUserAgentUrl before Glide loads it as a bitmap; the
            // placeholder shows while loading and if loading fails.
            if(provider.logo!=null && !TextUtils.isEmpty(provider.logo)){

                providerLogo.visibility = View.VISIBLE

                Glide.with(requireContext())
                    .asBitmap()
                    .load(buildUserAgentUrl(provider.logo))
                    .placeholder(R.drawable.ic_placeholder_provider)
                    .error(R.drawable.ic_placeholder_provider)
                    .into(providerLogo)
            }else{

                // With no logo the same placeholder is loaded, so the image view is made visible
                // in both cases.
                providerLogo.visibility = View.VISIBLE

                Glide.with(requireContext())
                    .load(R.drawable.ic_placeholder_provider)
                    .placeholder(R.drawable.ic_placeholder_provider)
                    .error(R.drawable.ic_placeholder_provider)
                    .into(providerLogo)

            }
        }

    }

    /**
     * Each box follows the same pattern: checking adds its token and needs only provider and price
     * to enable next, since the list is then non-empty; unchecking removes the token and also
     * needs at least one remaining service.
     */
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when(button?.id){

            R.id.cbInternet->{

                if(isChecked){
                    // Adds without checking for duplicates; unchecking removes only one
                    // occurrence.
                    selectedServices.add("internet")


                    if(!TextUtils.isEmpty(selectedProvider) && !TextUtils.isEmpty(payingInput.text)){
                        nextButton.isEnabled=true
                        nextButton.alpha=1.0f
                    }else{
                        nextButton.isEnabled=false
                        nextButton.alpha=0.6f
                    }

                }else{

                    if(selectedServices.contains("internet")){
                        selectedServices.remove("internet")
                    }

                    if(!TextUtils.isEmpty(selectedProvider) && !TextUtils.isEmpty(payingInput.text) && selectedServices.size>0){
                        nextButton.isEnabled=true
                        nextButton.alpha=1.0f
                    }else{
                        nextButton.isEnabled=false
                        nextButton.alpha=0.6f
                    }

                }
            }

            R.id.cbTV->{

                if(isChecked){
                    selectedServices.add("tv")

                    if(!TextUtils.isEmpty(selectedProvider) && !TextUtils.isEmpty(payingInput.text)){
                        nextButton.isEnabled=true
                        nextButton.alpha=1.0f
                    }else{
                        nextButton.isEnabled=false
                        nextButton.alpha=0.6f
                    }


                }else{

                    if(selectedServices.contains("tv")){
                        selectedServices.remove("tv")
                    }

                    if(!TextUtils.isEmpty(selectedProvider) && !TextUtils.isEmpty(payingInput.text) && selectedServices.size>0){
                        nextButton.isEnabled=true
                        nextButton.alpha=1.0f
                    }else{
                        nextButton.isEnabled=false
                        nextButton.alpha=0.6f
                    }

                }
            }

            R.id.cbPhone->{

                if(isChecked){
                    selectedServices.add("phone")

                    if(!TextUtils.isEmpty(selectedProvider) && !TextUtils.isEmpty(payingInput.text)){
                        nextButton.isEnabled=true
                        nextButton.alpha=1.0f
                    }else{
                        nextButton.isEnabled=false
                        nextButton.alpha=0.6f
                    }

                }else{

                    if(selectedServices.contains("phone")){
                        selectedServices.remove("phone")
                    }

                    if(!TextUtils.isEmpty(selectedProvider) && !TextUtils.isEmpty(payingInput.text) && selectedServices.size>0){
                        nextButton.isEnabled=true
                        nextButton.alpha=1.0f
                    }else{
                        nextButton.isEnabled=false
                        nextButton.alpha=0.6f
                    }

                }
            }

        }
    }

    override fun onClick(clickedView: View?) {
        when(clickedView?.id){
            R.id.btnNext->{

                // The price is sent as the raw text, not the parsed number, so "12.50" is sent as
                // typed.
                val payingValue=payingInput.text.toString()

                // It is reached only when the button is enabled, which requires non-empty text.
                // Text that is not a number, zero or negative amounts are rejected here with a red
                // border and an error message before any request is sent.
                if(((payingValue.toFloatOrNull() ?: 0f) <= 0)){

                    // The text stays red until the next edit, when afterTextChanged resets it to
                    // black.
                    val redColor=ContextCompat.getColor(requireContext(),R.color.color_logout_red)
                    val redStringValue=getString(R.string.str_paying_more_0)
                    backgroundGradient.setStroke(4, redColor)
                    payingInput.setTextColor(requireContext().getColor(R.color.color_logout_red))
                    payingInput.error=redStringValue
                    payingInput.requestFocus()
                    return
                }


                // No saved entry means a new quote request; otherwise the saved entry is updated
                // using savingsId.
                if(savingsResult==null){

                    try{

                        // With no services ticked servicesSelected keeps its earlier value,
                        // initially empty.
                        if(selectedServices.size>0){
                            servicesSelected=TextUtils.join(",",selectedServices)
                        }

                        // Argument order is service name, provider, joined services, price text,
                        // note; a null selectedProvider throws here and is caught below before any
                        // request starts.
                        val request=GetInternetCableRequest("Internet & Cable",
                            selectedProvider!!,servicesSelected,payingInput.text.toString(),customerNote)


                        // Only the error callback dismisses this progress dialog; on success
                        // control passes to the runnable run on the UI thread.
                        showProgressDialog()
                        viewModel.fetchInternetCableQuote(request).subscribe({ response ->
                            val res = (response as GetMortgageResponse)

                            // runOnUiThread runs the runnable on the main thread; activity!!
                            // throws if the fragment has been detached by the time the response
                            // arrives.
                            activity!!.runOnUiThread {
                                UtilitiesRefreshRunnable(this).run()
                            }
                        },
                            {
                                    throwable ->
                                dismissProgressDialog()
                            },{

                            })



                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                }else{

                    try{

                        if(selectedServices.size>0){
                            servicesSelected=TextUtils.join(",",selectedServices)
                        }

                        // Same request shape as the quote path, but customerNote is also passed to
                        // the save call on its own along with the saved entry's id.
                        val request=GetInternetCableRequest("Internet & Cable",
                            selectedProvider!!,servicesSelected,payingInput.text?.toString()!!,customerNote)


                        showProgressDialog()
                        viewModel.saveInternetCable(savingsId,request, customerNote).subscribe({ response ->

                            val res=(response as GetMortgageResponse)

                            // On a successful save, the switch runnable is run on the main thread
                            // with this fragment.
                            activity!!.runOnUiThread {
                                FragmentSwitchRunnable(this).run()
                            }
                        },{
                                throwable ->
                            dismissProgressDialog()
                        },{

                        })



                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                }

            }

            R.id.tvServiceProvider->{
                // Each tap inflates a fresh sheet and a new adapter over the shared providerList,
                // with this fragment as the selection listener.
                bottomView= layoutInflater.inflate(R.layout.string_list_bottomsheet, null)
                bottomSheetDialog=BottomSheetDialog(requireContext())
                // The show listener is attached before show() so it receives the sheet's first
                // display.
                bottomSheetDialog.setOnShowListener(BottomSheetExpandListener)
                bottomView.findViewById<TextView>(R.id.tvTitle).text="Select service provider"
                bottomView.findViewById<RecyclerView>(R.id.rvStringList).layoutManager=LinearLayoutManager(requireContext())
                adapter= InternetProviderAdapter(requireContext(),providerList,this)
                bottomView.findViewById<RecyclerView>(R.id.rvStringList).adapter=adapter
                bottomSheetDialog.setContentView(bottomView)
                bottomSheetDialog.show()
            }

        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }




}
