/*
 * Lists the current user's conversion tasks from the server and reacts to them. A tap re-queries a
 * task's status, updates that row, and opens TextActivity when the task has succeeded. A long
 * press asks for confirmation and then deletes the entry on the server. The local items list backs
 * the adapter. The same position indexes both, so queryTask and deleteItem read and change items
 * by the adapter position they were given. The member id sent with the requests comes from a
 * LoginBean stored in KvStore.
 */
package com.bellabex.txtturn.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bellabex.txtturn.R
import com.bellabex.txtturn.base.BaseActivityKt
import com.bellabex.txtturn.bean.LoginBean
import com.bellabex.txtturn.bean.QueryBean_oss
import com.bellabex.txtturn.bean.listPageBeanItem
import com.bellabex.txtturn.databinding.ActivityTextListBinding
import com.bellabex.txtturn.net.ApiManager
import com.bellabex.txtturn.net.ApiObserver
import com.bellabex.txtturn.net.ApiResponse
import com.bellabex.txtturn.ui.adapter.TextListQuickAdapter
import com.bellabex.txtturn.ui.view.ConfirmDialog
import com.bellabex.txtturn.ui.view.HintDialog
import app.common.KvStore

class TextListActivity : BaseActivityKt<ActivityTextListBinding>() {
    /**
     * The backing list that positions index into. Each refresh hands this same list to the
     * adapter's setList.
     */
    private val items = ArrayList<listPageBeanItem>()
    private var adapter: TextListQuickAdapter? = null
    private var pageNo = 1
    private val hintDialog: HintDialog by lazy { HintDialog(this) }

    override fun initListeners() {
    }

    override fun initData() {
    }

    override fun initViews() {
        setupToolbar(binding.viewToolbar, "转换列表")
        setupRecycler()
        loadList()
    }

    private fun setupRecycler() {
        val lm = LinearLayoutManager(this)
        lm.setOrientation(LinearLayoutManager.VERTICAL)
        binding.viewRecyclerView.setLayoutManager(lm)
        (binding.viewRecyclerView.getItemAnimator() as SimpleItemAnimator)
            .supportsChangeAnimations = false

        adapter = TextListQuickAdapter(this)
        binding.viewRecyclerView.setAdapter(adapter)
        adapter!!.setOnItemClickListener { a, v, p -> this.onItemClick(a, v, p) }
        adapter!!.setOnItemLongClickListener { a, v, p -> this.onItemLongClick(a, v, p) }
        // The empty layout is shown while the adapter has no items, for example before loading
        // finishes or after a failed load.
        adapter!!.setEmptyView(R.layout.empty_view)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The !! assumes every item from the server has a taskId.
        val taskId = items.get(position).taskId!!
        queryTask(taskId, position)
    }

    private fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        ConfirmDialog(this, DeleteConfirmCallback(this, position))
            .showDialog(
                "温馨提示",
                "删除信息后无法再次查看",
                "确认删除"
            )
        // Returning true consumes the long press, so a normal click is not fired as well.
        return true
    }


    private fun loadList() {
        this.showLoading("数据加载中...")
        val kv = KvStore.store
        // If no LoginBean is stored, memberId is null, and toString() sends the literal string
        // "null" as the id.
        val bean = kv?.decodeParcelable("USER_BEAN", LoginBean::class.java)
        val memberId = bean?.memberId
        ApiManager.asrListPage(memberId.toString())
            .observe(
                this,
                object : ApiObserver<List<listPageBeanItem>?>() {
                    override fun onSuccess(data: ApiResponse<List<listPageBeanItem>?>?) {
                        hideLoading()
                        // Results are appended to items, not swapped in. A null data field leaves
                        // the list as it was.
                        data?.data?.let { items.addAll(it) }
                        adapter?.setList(items)
                    }

                    override fun onFailure(code: Int, message: String?) {
                        hideLoading()
                        hintDialog.showMessage("加载失败~" + message)
                    }
                }
            )
    }

    private fun queryTask(taskId: String, position: Int) {
        ApiManager.asrQuery(taskId)
            .observe(
                this,
                object : ApiObserver<QueryBean_oss?>() {
                    override fun onSuccess(data: ApiResponse<QueryBean_oss?>?) {
                        // The status is stored as a string, so a missing task_status becomes
                        // "null" in the row.
                        items.get(position).taskStatus =
                            data?.data?.tasks_info?.get(0)?.task_status.toString()
                        adapter!!.notifyItemChanged(position)
                        // Exactly "Running" shows a wait hint and exactly "Success" opens the
                        // result. Every other value, including "null", falls through to the
                        // failure hint.
                        if ((data?.data?.tasks_info?.get(0)?.task_status)
                                .toString() == "Running"
                        ) {
                            hintDialog.showMessage("转换中...请您耐心等待~")
                        } else if ((data?.data?.tasks_info?.get(0)?.task_status)
                                .toString() == "Success"
                        ) {
                            // These extras use the same keys that TextActivity reads: the whole
                            // query bean as BEAN, the item's local audio path as PATH, and its
                            // display name as NAME.
                            val intent = Intent(this@TextListActivity, TextActivity::class.java)
                            intent.putExtras(
                                bundleOf(
                                    "BEAN" to data?.data,
                                    "PATH" to items.get(position).localUrl,
                                    "NAME" to items.get(position).getDisplayName()
                                )
                            )
                            startActivity(intent)
                        } else {
                            hintDialog.showMessage("转换失败... 长按可删除订单~")
                        }
                    }

                    override fun onFailure(code: Int, message: String?) {
                        hintDialog.showMessage("查询失败~" + message)
                    }
                }
            )
    }

    private fun deleteItem(position: Int) {
        this.showLoading("正在删除中....")
        val kv = KvStore.store
        val bean = kv?.decodeParcelable("USER_BEAN", LoginBean::class.java)
        val memberId = bean?.memberId
        // The delete is keyed by the item's id, not by its taskId, and is sent with the stored
        // member id.
        ApiManager.asrDelete(memberId, items.get(position).getId().toString())
            .observe(
                this,
                object : ApiObserver<String?>() {
                    override fun onSuccess(data: ApiResponse<String?>?) {
                        hideLoading()
                        // The row is removed locally only after the server confirms the delete,
                        // using the position captured when the long press happened.
                        items.removeAt(position)
                        adapter?.setList(items)
                    }

                    override fun onFailure(code: Int, message: String?) {
                        hideLoading()
                        hintDialog.showMessage("删除失败~" + message)
                    }
                }
            )
    }

    /**
     * Carries the activity and the long-pressed position into the confirm dialog. Confirming
     * deletes that position, and cancelling does nothing.
     */
    class DeleteConfirmCallback(
        private val activity: TextListActivity,
        private val position: Int
    ) : ConfirmDialog.OnDialogClickListener {
        override fun onConfirmed(obj: Any?) {
            activity.deleteItem(position)
        }

        override fun onCancelled(obj: Any?) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
