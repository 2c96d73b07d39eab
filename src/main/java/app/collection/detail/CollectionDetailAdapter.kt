package app.collection.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemCollectionDetailBinding
import app.ui.binding.ListItemCompletedHeaderBinding
import app.ui.binding.ListItemCompletedTaskBinding
import ca.jalsaro.delist.R

/**
 * Diffing goes through CollectionDiffCallback, so list updates animate only the rows it reports as
 * changed.
 */
class CollectionDetailAdapter(
    private val onClickListener: CollectionDetailClickListener,
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(CollectionDiffCallback()) {

    interface CollectionDetailClickListener {
        fun onCompleteTaskClick()
        fun onCreateTaskClick()
    }

    class CompletedHeaderViewHolder(binding: ListItemCompletedHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    class CompletedTaskViewHolder(val binding: ListItemCompletedTaskBinding) :
        RecyclerView.ViewHolder(binding.root)

    class DetailViewHolder(val binding: ListItemCollectionDetailBinding) : RecyclerView.ViewHolder(binding.root)

    // View types: 0 = collection detail, 1 = completed header, 2 = completed task
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is ListItem.TextItem -> 0
            ListItem.EmptyItem -> 1
            is ListItem.EntryItem -> 2
        }

    /**
     * The holder type decides the cast of the item, so it relies on getItemViewType and
     * onCreateViewHolder pairing the same item with the same holder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CompletedHeaderViewHolder -> {}
            is CompletedTaskViewHolder -> {
                // Each completed task shows inside the bulleted_list_item string, with its text as
                // the format argument.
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
                    // A null text means no current task: the empty-collection message shows and
                    // the complete button is disabled.
                    currentTask.text =
                        if (text != null) text else root.context.getString(R.string.empty_collection_message)
                    completeTaskButton.apply {
                        isEnabled = text != null
                        // Listeners are set again on every bind, so a recycled holder always calls
                        // this adapter's listener.
                        setOnClickListener { onClickListener.onCompleteTaskClick() }
                    }
                    createTaskButton.setOnClickListener { onClickListener.onCreateTaskClick() }
                }
            }
            else -> throw Exception("Illegal holder type: $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each view type here must match the number getItemViewType returns for that item; an
            // unmatched number reaches the else branch and throws.
            0 -> DetailViewHolder(
                ListItemCollectionDetailBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
            2 -> CompletedTaskViewHolder(
                ListItemCompletedTaskBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
            1 -> CompletedHeaderViewHolder(
                ListItemCompletedHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }
}
