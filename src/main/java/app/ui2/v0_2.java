package app.ui2;

import app.task.Task;
import app.task.TaskCompletionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One class for two jobs, chosen by the constructor: a builder of product details queries
 * (kind 15: {@link #C(List)} then {@link #x()}) and a task listener that hands the task on to the
 * object it holds (k).
 */
public final class v0_2 implements TaskCompletionListener {
    public final Object k;
    private final List products = new ArrayList();

    public v0_2(int kind, boolean z) {
        this.k = null;
    }

    public v0_2(int kind, Object obj) {
        this.k = obj;
    }

    /** Sets the products to ask about (app.dispatch.p_2). */
    public void C(List productList) {
        if (productList == null || productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        products.clear();
        products.addAll(productList);
    }

    /** The query parameters: the products set, in an s2. */
    public s2 x() {
        return new s2(15, new ArrayList(products));
    }

    /** The listener job: hands the completed task on to the object held (its callback). */
    @Override
    public void onComplete(Task task) {
        ((TaskCompletionListener) k).onComplete(task);
    }
}
