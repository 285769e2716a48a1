/*
 * Posts one comment as a Task. execute passes every constructor value to
 * CommentPoster.postCommentWithContext in one blocking call. It then sorts the returned result
 * into success or failure data by its isSuccess flag. Both branches carry the same
 * PostDiscussResult, so a failed post still hands the caller the whole result object. Exceptions
 * thrown by the poster are not caught here and leave execute.
 */
package com.valrilio.az.biz.net.detail;

import android.content.Context;
import android.graphics.Point;

import com.shizhefei.task.Data;
import com.shizhefei.task.ProgressSender;
import com.shizhefei.task.Task;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.detail.wemedia.PersonalRoom;

import java.util.List;

public class PostDiscussTask implements Task<PostDiscussResult, PostDiscussResult> {
  private Context context;
  private String content;
  private String subject;
  private List<DiscussRoom> rooms;
  private List<String> images;
  private PersonalRoom personalRoom;
  private Point location;

  public PostDiscussTask(Context context, String content, String subject, List<DiscussRoom> rooms, List<String> images, PersonalRoom personalRoom, Point location) {
    this.context = context;
    this.content = content;
    this.subject = subject;
    this.rooms = rooms;
    this.images = images;
    this.personalRoom = personalRoom;
    this.location = location;
  }

  @Override
  public Data<PostDiscussResult, PostDiscussResult> execute(ProgressSender progressSender) throws Exception {
    // The call runs on the thread that executes the task and blocks until the post completes.
    PostDiscussResult result = CommentPoster.postCommentWithContext(context, content, subject, rooms, images, personalRoom, location);
    if (result.isSuccess)
      return Data.madeSuccess(result);
    return Data.madeFail(result);
  }

  @Override
  public void cancle() {

  }
}
