/* News page: the author block (follow button, media link), picture taps and the
   video position the app asks for. */
(function () {
    function mediaId() {
        var input = document.querySelector('input[name="media_userid"]');
        return input ? input.value : '';
    }
    /* called by the app: attentionToggle(followed, name) */
    window.attentionToggle = function (followed, name) {
        var on = followed === true || followed == 1 || followed === 'true';
        var btn = document.getElementById('btn_attention');
        if (!btn) return;
        btn.className = on ? 'btn-follow had-follow' : 'btn-follow';
        btn.textContent = on ? '\u5df2\u5173\u6ce8' : '+\u5173\u6ce8';
    };
    /* called by the app: reports the first video's top (as a share of the page) and source */
    window.getVideoFolatInfo = function () {
        var v = document.querySelector('video');
        if (!v || !window.zibo8NewsVideo) return;
        var top = v.getBoundingClientRect().top + window.scrollY;
        var h = Math.max(document.body.scrollHeight, 1);
        window.zibo8NewsVideo.loadVideoJsSuccess(top / h, v.currentSrc || v.src || '');
    };
    function init() {
        var btn = document.getElementById('btn_attention');
        if (btn) btn.addEventListener('click', function (e) {
            e.preventDefault();
            if (window.zhibo8NewsMedia) window.zhibo8NewsMedia.clickAttention();
        });
        var links = document.querySelectorAll('.media .user-box, .media .media-name');
        for (var i = 0; i < links.length; i++) links[i].addEventListener('click', function () {
            if (window.zhibo8NewsMedia) window.zhibo8NewsMedia.clickMedia(mediaId(), '');
        });
        var imgs = document.querySelectorAll('img');
        for (var j = 0; j < imgs.length; j++) {
            var img = imgs[j];
            if (img.closest && img.closest('.media, #audio_play')) continue;
            img.addEventListener('click', function () {
                if (window.zhibo8OpenImage) window.zhibo8OpenImage.openNativeImageBrowser(this.getAttribute('src') || '');
            });
        }
    }
    if (document.readyState !== 'loading') init(); else document.addEventListener('DOMContentLoaded', init);
})();
