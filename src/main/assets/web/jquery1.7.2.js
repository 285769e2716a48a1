/* Small stand-in for the jQuery functions the app's pages use: $(fn), $(selector),
   each, on/click, attr, addClass/removeClass/hasClass/toggleClass, text, html, css, show/hide, find. */
(function (window, document) {
    function Q(items) {
        this.length = items.length;
        for (var i = 0; i < items.length; i++) this[i] = items[i];
    }
    function $(sel, ctx) {
        if (typeof sel === 'function') {
            if (document.readyState !== 'loading') sel();
            else document.addEventListener('DOMContentLoaded', sel);
            return;
        }
        if (sel instanceof Q) return sel;
        if (!sel) return new Q([]);
        if (typeof sel !== 'string') return new Q(sel.length !== undefined && sel !== window ? sel : [sel]);
        return new Q((ctx || document).querySelectorAll(sel));
    }
    var fn = Q.prototype;
    fn.each = function (cb) { for (var i = 0; i < this.length; i++) cb.call(this[i], i, this[i]); return this; };
    fn.on = function (type, cb) { return this.each(function () { this.addEventListener(type, cb); }); };
    fn.click = function (cb) { return cb ? this.on('click', cb) : this.each(function () { this.click(); }); };
    fn.attr = function (k, v) {
        if (v === undefined) return this.length ? this[0].getAttribute(k) : undefined;
        return this.each(function () { this.setAttribute(k, v); });
    };
    fn.val = function (v) {
        if (v === undefined) return this.length ? this[0].value : undefined;
        return this.each(function () { this.value = v; });
    };
    fn.addClass = function (c) { return this.each(function () { this.classList.add(c); }); };
    fn.removeClass = function (c) { return this.each(function () { this.classList.remove(c); }); };
    fn.toggleClass = function (c, on) { return this.each(function () { this.classList.toggle(c, on); }); };
    fn.hasClass = function (c) { return this.length > 0 && this[0].classList.contains(c); };
    fn.text = function (t) {
        if (t === undefined) return this.length ? this[0].textContent : '';
        return this.each(function () { this.textContent = t; });
    };
    fn.html = function (h) {
        if (h === undefined) return this.length ? this[0].innerHTML : '';
        return this.each(function () { this.innerHTML = h; });
    };
    fn.css = function (k, v) {
        if (typeof k === 'object') { for (var p in k) this.css(p, k[p]); return this; }
        if (v === undefined) return this.length ? getComputedStyle(this[0])[k] : undefined;
        return this.each(function () { this.style[k] = v; });
    };
    fn.show = function () { return this.css('display', ''); };
    fn.hide = function () { return this.css('display', 'none'); };
    fn.find = function (s) { var out = []; this.each(function () { out.push.apply(out, this.querySelectorAll(s)); }); return new Q(out); };
    fn.append = function (h) { return this.each(function () { this.insertAdjacentHTML('beforeend', h); }); };
    $.each = function (o, cb) {
        if (o && o.length !== undefined) { for (var i = 0; i < o.length; i++) cb.call(o[i], i, o[i]); }
        else for (var k in o) cb.call(o[k], k, o[k]);
        return o;
    };
    $.fn = fn;
    window.$ = window.jQuery = $;
})(window, document);
