/* Stand-in for Umeng push's tag result holder (ITagManager.Result), the type TagManager reports. */
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
        public String status;

        public Result(String status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "Result{status=" + status + "}";
        }
    }
}
