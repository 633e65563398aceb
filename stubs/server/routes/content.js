// Stand-in for the real service: a small working replacement of the content endpoints
// (media containers and the home lists, search, games, tags, clips, image upload, view stats).
'use strict';

module.exports = (r, { db, S, fail, ok, need }) => {
  const visible = () => db.mcs.filter((m) => !S.channelById(db, m.channel_id).banned);
  const durationOf = (m) => (m.status === 'RUNNING' ? (Date.now() - new Date(m.created_at)) / 1000 : m.stream.duration);
  const popularity = (m) => (m.status === 'RUNNING' ? m.stream.viewers : m.stream.total);
  const newestFirst = (a, b) => b.created_at.localeCompare(a.created_at);

  function mcList(q) {
    let list = visible();
    if (q.media_container_status) list = list.filter((m) => m.status === q.media_container_status);
    const channels = S.ids(q.channel_id);
    if (channels.length) list = list.filter((m) => channels.includes(m.channel_id));
    if (q.user_id) list = list.filter((m) => m.user_id === Number(q.user_id));
    if (q.game_id) list = list.filter((m) => m.game_id === Number(q.game_id));
    if (q.followed_by) list = list.filter((m) => S.channelById(db, m.channel_id).followers.includes(Number(q.followed_by)));
    if (q.duration_more_than) list = list.filter((m) => durationOf(m) > Number(q.duration_more_than));
    const tags = S.ids(q.tag_ids);
    if (tags.length) list = list.filter((m) => (m.tag_ids || []).some((t) => tags.includes(t)));
    return list.sort(q.order_type === 'PRIORITY' ? (a, b) => popularity(b) - popularity(a) || newestFirst(a, b) : newestFirst);
  }
  const mcPage = (req, list) => S.page(list, req.query.offset, req.query.limit).map((m) => S.mcDto(db, m, req.user));

  r.get('/api/v2/media-containers', (req, res) => ok(res, mcPage(req, mcList(req.query))));

  r.get('/api/v2/media-containers/:id(\\d+)', (req, res) => {
    const mc = S.byId(db.mcs, req.params.id);
    if (!mc) return fail(res, 404, 'NOT_FOUND');
    if (S.channelById(db, mc.channel_id).banned) return fail(res, 403, 'CHANNEL_IS_BANNED');
    ok(res, S.mcDto(db, mc, req.user));
  });

  r.delete('/api/v2/media-containers/:id(\\d+)', need, (req, res) => {
    const mc = S.byId(db.mcs, req.params.id);
    if (!mc) return fail(res, 404, 'NOT_FOUND');
    if (S.channelById(db, mc.channel_id).owner_id !== req.user.id) return fail(res, 403, 'FORBIDDEN');
    db.mcs.splice(db.mcs.indexOf(mc), 1);
    ok(res, true);
  });

  r.get('/api/v2/main/media-containers/carousel', (req, res) => {
    ok(res, mcPage({ query: { limit: req.query.limit }, user: req.user }, mcList({ media_container_status: 'RUNNING', order_type: 'PRIORITY' })));
  });
  r.get('/api/v2/main/media-containers/online', (req, res) => ok(res, mcPage(req, mcList({ media_container_status: 'RUNNING', order_type: 'PRIORITY' }))));
  r.get('/api/v2/main/media-containers/records', (req, res) => ok(res, mcPage(req, mcList({ media_container_status: 'STOPPED', order_type: 'PRIORITY' }))));

  // --- search ----------------------------------------------------------------------------------

  const has = (text, q) => String(text || '').toLowerCase().includes(String(q || '').trim().toLowerCase());
  const found = (list, req, map) => ({ count: list.length, rows: S.page(list, req.query.offset, req.query.limit).map(map) });
  const games = (q) => db.games.filter((g) => has(g.name, q));
  const channels = (q) => db.channels.filter((c) => !c.banned && has(c.name, q));
  const mcsNamed = (q, status) => mcList({ media_container_status: status, order_type: 'PRIORITY' })
    .filter((m) => has(m.name, q) || has(S.channelById(db, m.channel_id).name, q));

  r.get('/api/search', (req, res) => {
    const q = req.query.search_phrase;
    ok(res, {
      games: found(games(q), req, (g) => S.gameDto(db, g)),
      channels: found(channels(q), req, (c) => S.channelDto(db, c, req.user)),
      media_containers: {
        running: found(mcsNamed(q, 'RUNNING'), req, (m) => S.mcDto(db, m, req.user)),
        stopped: found(mcsNamed(q, 'STOPPED'), req, (m) => S.mcDto(db, m, req.user)),
      },
    });
  });
  r.get('/api/search/channels', (req, res) => ok(res, found(channels(req.query.search_phrase), req, (c) => S.channelDto(db, c, req.user))));
  r.get('/api/search/games/', (req, res) => ok(res, found(games(req.query.search_phrase), req, (g) => S.gameDto(db, g))));
  r.get('/api/v2/search/media-containers', (req, res) => {
    ok(res, found(mcsNamed(req.query.media_container_name, req.query.media_container_status || 'RUNNING'), req, (m) => S.mcDto(db, m, req.user)));
  });

  // --- games and tags --------------------------------------------------------------------------

  r.get('/api/games', (req, res) => {
    const list = db.games.map((g) => S.gameDto(db, g)).sort((a, b) => b.viewers_count - a.viewers_count || a.game_id - b.game_id);
    ok(res, S.page(list, req.query.offset, req.query.limit));
  });
  r.get('/api/games/:id(\\d+)', (req, res) => {
    const g = S.byId(db.games, req.params.id);
    return g ? ok(res, S.gameDto(db, g)) : fail(res, 404, 'NOT_FOUND');
  });

  r.get('/api/v2/tags', (req, res) => {
    const live = visible().filter((m) => m.status === 'RUNNING');
    const uses = (t) => live.filter((m) => (m.tag_ids || []).includes(t.id)).length;
    let list = db.tags.filter((t) => !req.query.name || has(t.name, req.query.name));
    list = req.query.order === 'popular' ? list.sort((a, b) => uses(b) - uses(a) || a.id - b.id) : list.sort((a, b) => a.id - b.id);
    ok(res, S.page(list, req.query.offset, req.query.limit).map(S.tagDto));
  });

  // --- clips -----------------------------------------------------------------------------------

  r.get('/api/v2/clips', (req, res) => {
    const list = db.clips.filter((c) => c.channel_id === Number(req.query.clip_channel_id)).sort(newestFirst);
    ok(res, S.page(list, req.query.offset, req.query.limit).map((c) => S.clipDto(db, c, req.user)));
  });

  r.get('/api/v2/clips/clip-create-data', need, (req, res) => {
    const mc = S.byId(db.mcs, req.query.media_container_id);
    if (!mc) return fail(res, 404, 'NOT_FOUND');
    const part = Math.min(300, Math.max(1, Math.round(mc.status === 'RUNNING' ? (Date.now() - new Date(mc.created_at)) / 1000 : mc.stream.duration)));
    const start = mc.status === 'RUNNING' ? Date.now() - part * 1000 : new Date(mc.created_at).getTime() + (mc.stream.duration - part) * 1000;
    ok(res, {
      create_data_stream_partial_source: `${S.API_HOST}/hls/${mc.stream.id}/part.m3u8`,
      create_data_stream_part_thumbnails: Array.from({ length: 10 }, (_, i) => ({
        timestamp: start + Math.floor((part * 1000 * i) / 10), thumbnail: `${S.IMG_HOST}/thumbnails/${mc.stream.id}/${i}.png`,
      })),
      create_data_stream_part_start_at: start,
      create_data_stream_part_duration: part,
      create_data_min_clip_duration: db.config.clip_min_seconds,
      create_data_max_clip_duration: db.config.clip_max_seconds,
      create_data_clip_channel: S.channelDto(db, S.channelById(db, mc.channel_id), req.user),
    });
  });

  r.get('/api/v2/clips/:id(\\d+)', (req, res) => {
    const c = S.byId(db.clips, req.params.id);
    return c ? ok(res, S.clipDto(db, c, req.user)) : fail(res, 404, 'NOT_FOUND');
  });

  r.delete('/api/v2/clips/:id(\\d+)', need, (req, res) => {
    const c = S.byId(db.clips, req.params.id);
    if (!c) return fail(res, 404, 'NOT_FOUND');
    if (c.owner_id !== req.user.id && S.channelById(db, c.channel_id).owner_id !== req.user.id) return fail(res, 403, 'FORBIDDEN');
    db.clips.splice(db.clips.indexOf(c), 1);
    ok(res, true);
  });

  r.post('/api/v2/clips', need, (req, res) => {
    const mc = S.byId(db.mcs, req.body.clip_media_container_id);
    if (!mc) return fail(res, 404, 'NOT_FOUND');
    const duration = Number(req.body.duration);
    const title = String(req.body.clip_title || '').trim();
    if (!(duration >= db.config.clip_min_seconds && duration <= db.config.clip_max_seconds) || !title) return fail(res, 400, 'VALIDATION_ERROR');
    const clip = { id: db.nextId(db.clips), channel_id: mc.channel_id, mc_id: mc.id, owner_id: req.user.id, title, duration, start: Number(req.body.start_time) || 0, views: 0, created_at: S.iso() };
    db.clips.push(clip);
    ok(res, S.clipDto(db, clip, req.user));
  });

  // --- uploads ---------------------------------------------------------------------------------
  // Images are kept in memory and served back from the image host; with resize sizes the files
  // are named "<w><h>.<format>" (as the app looks them up), else by width, smallest first.

  r.post('/api/upload', need, (req, res) => {
    const images = (req.body && req.body.data && req.body.data.images) || [];
    if (!images.length) return fail(res, 400, 'VALIDATION_ERROR');
    const data = images.map((im) => {
      const bytes = Buffer.from(String(im.data || '').replace(/^data:[^,]*,/, ''), 'base64');
      const type = bytes[0] === 0xff && bytes[1] === 0xd8 ? 'image/jpeg' : 'image/png';
      const cfg = (im.features_config && im.features_config.resize_image) || {};
      const fmt = cfg.format || 'png';
      const sizes = cfg.sizes && cfg.sizes.length ? cfg.sizes : [{ width: 320 }, { width: 640 }, { width: 1280 }];
      const dir = `${S.IMG_HOST}/uploads/${req.body.file_type || 'file'}/${S.randomId()}`;
      return {
        subfiles: sizes.map((s) => {
          const name = s.height ? `${s.width}${s.height}.${fmt}` : `${s.width}.${fmt}`;
          db.uploads.set(new URL(`${dir}/${name}`).pathname, { data: bytes, type });
          return { name, full_path: `${dir}/${name}` };
        }),
      };
    });
    res.json({ data });
  });

  // --- views and stats -------------------------------------------------------------------------

  r.post('/api/streams/:id(\\d+)/views', (req, res) => {
    const mc = S.mcByStream(db, req.params.id);
    if (!mc) return fail(res, 404, 'NOT_FOUND');
    mc.stream.total += 1;
    ok(res, { stream_id: mc.stream.id, stream_total_viewers: mc.stream.total, view_dtime: req.body.view_dtime || null });
  });

  function record(kind, body, user) {
    const ev = { id: db.events.length + 1, kind, user_id: user ? user.id : null, at: S.iso(), body };
    db.events.push(ev);
  }
  r.post('/stats/api/events', (req, res) => {
    const b = req.body || {};
    if (!b.event) return fail(res, 400, 'VALIDATION_ERROR');
    if (b.event === 'clip_view' && b.data && b.data.clip_id) {
      const clip = S.byId(db.clips, b.data.clip_id);
      if (clip) clip.views += 1;
    }
    record('event', b, req.user);
    ok(res, db.config.stream_view_report_seconds); // the app reads it as the seconds until its next view report
  });
  r.post('/stats/api/stream-views', (req, res) => {
    const b = req.body || {};
    const mc = S.mcByStream(db, b.stream_id);
    if (!mc) return fail(res, 404, 'NOT_FOUND');
    mc.stream.watched_seconds = (mc.stream.watched_seconds || 0) + (Number(b.view_time_seconds) || 0);
    record('stream-view', b, req.user);
    ok(res, db.config.stream_view_report_seconds);
  });
};
