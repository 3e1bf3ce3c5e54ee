/*
 * A generic ListView adapter over an optional list and a layout resource. Its nested holder
 * inflates the layout once and caches child views by id. getView either creates a holder for a new
 * row or takes the one stored in the recycled view's tag, records the position, and then passes
 * the item at that position to bindView. Every holder setter finds its view through the cache and
 * returns the holder, so calls can be chained.
 */
package com.jaldalio.clean.cleaner.view.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

class NormalAdapter<T> : BaseAdapter {

    /**
     * The no-argument constructor leaves the data null and the layout at 0, so getCount reports no
     * rows.
     */
    constructor()

    constructor(mData: List<T>?, mLayoutRes: Int) {
        this.mData = mData
        this.mLayoutRes = mLayoutRes
    }


    private var mData : List<T>? = null
    private var mLayoutRes : Int = 0


    override fun getCount(): Int {
        // A null list counts as empty.
        return mData?.size?: 0
    }

    /**
     * getView only asks for positions below getCount, so the data is non-null whenever this is
     * reached that way.
     */
    override fun getItem(position: Int): T {
        return mData!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context: Context = parent.context
        val holder: ViewHolder = ViewHolder.bind(context, convertView, parent, mLayoutRes, position)
        bindView(holder, getItem(position))
        return holder.getItemView()
    }

    fun bindView(holder: ViewHolder?, obj: T) {

    }

    class ViewHolder private constructor(private val context: Context, parent: ViewGroup?, layoutRes: Int) {
        private var itemPosition = 0
        /**
         * Child views are cached by id after their first lookup. Because a stored null reads back
         * the same as a missing entry, an id absent from the layout is searched again on every
         * call.
         */
        private val mViews: SparseArray<View> = SparseArray<View>()
        private var itemView: View

        fun getItemView(): View {
            return itemView
        }

        fun getItemPosition(): Int {
            return itemPosition
        }

        fun <T : View?> getView(id: Int): T {
            var view = mViews[id]
            if (view == null) {
                view = itemView.findViewById(id)
                mViews.put(id, view)
            }
            return view as T
        }

        fun setText(id: Int, text: CharSequence?): ViewHolder {
            val view: View = getView<View?>(id)!!
            // Views that are not TextViews are ignored without any error.
            if (view is TextView) {
                view.text = text
            }
            return this
        }

        fun setImageResource(id: Int, drawableRes: Int): ViewHolder {
            val view: View = getView(id)
            // For any view that is not an ImageView, the drawable is applied as its background
            // instead.
            if (view is ImageView) {
                view.setImageResource(drawableRes)
            } else {
                view.setBackgroundResource(drawableRes)
            }
            return this
        }

        fun setOnClickListener(id: Int, listener: View.OnClickListener?): ViewHolder {
            val view: View = getView(id)
            view.setOnClickListener(listener)
            return this
        }

        fun setVisibility(id: Int, visible: Int): ViewHolder {
            val view: View = getView(id)
            view.visibility = visible
            return this
        }

        fun setTag(id: Int, obj: Any?): ViewHolder {
            val view: View = getView(id)
            view.tag = obj
            return this
        }

        companion object {
            fun bind(context: Context, convertView: View?, parent: ViewGroup, layoutRes: Int, position: Int): ViewHolder {
                val holder: ViewHolder
                if (convertView == null) {
                    holder = ViewHolder(context, parent, layoutRes)
                } else {
                    // A recycled row carries its holder in its tag, written in init, so the cast
                    // recovers it. This holds as long as every convertView was produced by this
                    // adapter.
                    holder = convertView.tag as ViewHolder
                    holder.itemView = convertView
                }
                // The position is updated on every bind, whether the row is new or recycled.
                holder.itemPosition = position
                return holder
            }
        }

        init {
            val view = LayoutInflater.from(context).inflate(layoutRes, parent, false)
            // Storing the holder in the view's tag is what lets bind reuse it when the row is
            // recycled.
            view.tag = this
            itemView = view
        }
    }


}
