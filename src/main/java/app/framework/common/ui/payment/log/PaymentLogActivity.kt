package app.framework.common.ui.payment.log

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.toResolvedErrorException
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.BaseActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.widgets.DefaultStateHelper
import app.model.PurchaseDetail
import app.ui.binding.PremiumListBinding
import app.util.AppUtils
import com.opomah.app.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import message.MessageTransformer

/** Top-up history: the user's charges as the server lists them (v1/user.charge, first 15). */
class PaymentLogActivity : BaseActivity() {
    private val disposables = CompositeDisposable()
    private val charges = ArrayList<PurchaseDetail>()
    private lateinit var binding: PremiumListBinding
    private lateinit var stateHelper: DefaultStateHelper

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(40, 24, 40, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val charge = charges[position]
            (holder.itemView as TextView).text =
                "${charge.productName}  ${AppUtils.formatPrice(charge.orderFee, charge.currencyCode)}  +${charge.orderCoin}  ${charge.channelName}"
        }

        override fun getItemCount() = charges.size
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PremiumListBinding.bind(layoutInflater.inflate(R.layout.premium_list_frag, null, false))
        setContentView(binding.root)
        binding.toolbar.title = getString(R.string.payment_log_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { load() }
        stateHelper = DefaultStateHelper(binding.statusLayout).apply {
            bindLifecycle(this@PaymentLogActivity)
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorContent(getString(R.string.something_went_wrong)) { load() }
        }
        load()
    }

    @Suppress("UNCHECKED_CAST")
    private fun load() {
        disposables.clear()
        disposables.add(
            (RepositoryProvider.createCacheRepository().fetchBookInfo(0) as Single<List<PurchaseDetail>>)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    binding.refreshLayout.isRefreshing = false
                    charges.clear()
                    charges.addAll(list)
                    adapter.notifyDataSetChanged()
                    if (list.isEmpty()) stateHelper.showEmpty() else stateHelper.showContent()
                }, { error ->
                    binding.refreshLayout.isRefreshing = false
                    val resolved = error.toResolvedErrorException()
                    stateHelper.setErrorDesc(MessageTransformer.transform(this, resolved.desc, resolved.code))
                    stateHelper.showError()
                })
        )
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
