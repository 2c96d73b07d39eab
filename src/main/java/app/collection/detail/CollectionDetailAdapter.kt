/*
 * Renders a collection's detail screen as a RecyclerView list with three kinds of row: a detail
 * card with a message and two buttons, a completed-section header, and bulleted completed tasks.
 * getItemViewType maps each ListItem to a numeric code, onCreateViewHolder inflates the matching
 * binding for that code, and onBindViewHolder casts the item according to the holder's type, so
 * all three mappings must stay in step. Button taps are forwarded to the supplied
 * CollectionDetailClickListener.
 */
package app.collection.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DialogBinding
import app.ui.binding.PairTextBinding
import app.ui.binding.SingleLayoutBinding
import ca.jalsaro.delist.R

class CollectionDetailAdapter(
    private val onClickListener: CollectionDetailClickListener,
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(CollectionDiffCallback()) {

    /**
     * Callbacks for the detail card's buttons, which the adapter wraps in click-listener objects
     * rather than calling directly.
     */
    interface CollectionDetailClickListener {
        fun onCompleteTaskClick()
        fun onCreateTaskClick()
    }

    /**
     * The header row has no bound data, and onBindViewHolder leaves it as inflated.
     */
    class CompletedHeaderViewHolder(binding: SingleLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    class CompletedTaskViewHolder(val binding: PairTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    class DetailViewHolder(val binding: DialogBinding) : RecyclerView.ViewHolder(binding.root)

    // View types: 0 = collection detail, 1 = completed header, 2 = completed task
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is ListItem.TextItem -> 0
            /**
             * Compared with equals against the shared instance rather than by a type check.
             */
            ListItem.EmptyItem.instance -> 1
            is ListItem.EntryItem -> 2
            else -> throw ClassCastException("Unknown item")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CompletedHeaderViewHolder -> {}
            is CompletedTaskViewHolder -> {
                // The unchecked cast holds because this holder is only created for view type 2,
                // which getItemViewType gives only to EntryItem.
                with(holder.binding.subtitle) {
                    setText(
                        context.getString(
                            R.string.bulleted_list_item,
                            (item as ListItem.EntryItem).text,
                        )
                    )
                }
            }
            is DetailViewHolder -> {
                val text = (item as ListItem.TextItem).text
                with(holder.binding) {
                    // A null text shows the empty-collection message and also leaves the confirm
                    // button disabled.
                    messageText.text =
                        if (text != null) text else root.context.getString(R.string.empty_collection_message)
                    confirmButton.apply {
                        isEnabled = text != null
                        setOnClickListener(DisableAndNotifyClickListener(onClickListener))
                    }
                    cancelButton.setOnClickListener(NotifyClickListener(onClickListener))
                }
            }
            else -> throw Exception("Illegal holder type: $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> DetailViewHolder(
                DialogBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
            2 -> CompletedTaskViewHolder(
                PairTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
            1 -> CompletedHeaderViewHolder(
                SingleLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
}
