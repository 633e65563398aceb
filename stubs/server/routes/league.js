// Stand-in for the real service: a small working replacement of the league endpoints
// (structure, leaderboard, my leagues and card, join and leave, boosts bought with coins).
'use strict';

module.exports = (r, { db, S, fail, ok, need }) => {
  function league(req, res, next) {
    req.league = db.leagues.find((l) => l.code === req.params.code);
    return req.league ? next() : fail(res, 404, 'NOT_FOUND');
  }
  const stageDto = (s) => ({ status: s.status, stage_id: s.stage_id, start_dtime: s.start, end_dtime: s.end, path: s.path, prev_stage_id: s.prev_stage_id ?? null, node_type: s.node_type });
  const stageOf = (l, id) => (id != null && id !== '' ? l.stages.find((s) => s.stage_id === Number(id)) : S.activeStage(l));
  const ranked = (l, stage, division) => l.participants
    .filter((p) => division == null || division === '' || p.division === Number(division))
    .sort((a, b) => (b.scores[stage.stage_id] || 0) - (a.scores[stage.stage_id] || 0) || a.user_id - b.user_id);

  r.get('/api/v2/leagues/:code/structure', league, (req, res) => {
    const l = req.league;
    ok(res, {
      league: { league_code: l.code, active_from: l.active_from, active_to: l.active_to, registration_from: l.registration_from, registration_to: l.registration_to },
      stages: l.stages.map(stageDto),
    });
  });

  r.get('/api/v2/leagues/:code/leaderboard', league, (req, res) => {
    const stage = stageOf(req.league, req.query.stage_id);
    if (!stage) return fail(res, 404, 'NOT_FOUND');
    const list = S.page(ranked(req.league, stage, req.query.division), req.query.offset, req.query.limit);
    ok(res, {
      stage: stageDto(stage),
      competitors: list.map((p) => ({ ...S.profileDto(db, S.userById(db, p.user_id)), league_info: S.leagueInfoDto(req.league, p, stage.stage_id) })),
    });
  });

  // A guest is in no league (a 401 here would send the app's authenticator round in a loop).
  r.get('/api/v2/leagues/current', (req, res) => {
    ok(res, db.leagues.filter((l) => req.user && l.participants.some((p) => p.user_id === req.user.id)).map((l) => ({ league_code: l.code, league_name: l.name })));
  });

  r.get('/api/v2/leagues/:code/participants/:user_id(\\d+)', league, (req, res) => {
    const stage = stageOf(req.league, req.query.stage_id);
    const p = req.league.participants.find((x) => x.user_id === Number(req.params.user_id));
    if (!stage || !p) return fail(res, 404, 'NOT_FOUND');
    const place = ranked(req.league, stage, p.division).indexOf(p) + 1;
    ok(res, {
      place,
      value: p.scores[stage.stage_id] || 0,
      league_meta: { current_stage_value: S.stageValue(req.league, p), stream_total_minutes: p.meta.stream_total_minutes || 0, avg_stream_viewers: p.meta.avg_stream_viewers || 0 },
      modifiers: p.modifiers.filter((m) => new Date(m.expires_at) > new Date()).map((m) => S.modifierDto(db, m)),
    });
  });

  r.put('/api/v2/leagues/:code/participation', need, league, (req, res) => {
    const l = req.league;
    if (l.participants.some((p) => p.user_id === req.user.id)) return ok(res, { league_code: l.code });
    const now = new Date();
    if (now < new Date(l.registration_from) || now > new Date(l.registration_to)) return fail(res, 400, 'LEAGUE_REGISTRATION_CLOSED');
    l.participants.push({ user_id: req.user.id, division: l.entry_division, scores: {}, meta: { days_with_2_h_streams: [], qualified: false }, modifiers: [] });
    req.user.coins += l.enter_reward;
    db.coinTx.push({ user_id: req.user.id, stream_id: null, date_time: S.iso(), activity_code: 'LEAGUE_ENTER_REWARD', value: l.enter_reward });
    ok(res, { league_code: l.code });
  });

  r.delete('/api/v2/leagues/:code/participation', need, league, (req, res) => {
    const i = req.league.participants.findIndex((p) => p.user_id === req.user.id);
    if (i < 0) return fail(res, 404, 'NOT_FOUND');
    req.league.participants.splice(i, 1);
    ok(res, { league_code: req.league.code });
  });

  r.get('/api/v2/leagues/:code/boost', league, (req, res) => {
    ok(res, db.products.filter((p) => p.league === req.league.code).map(S.productDto));
  });

  r.post('/api/v2/leagues/boost', need, (req, res) => {
    const product = db.products.find((p) => p.code === (req.body && req.body.booster_code));
    if (!product) return fail(res, 404, 'NOT_FOUND');
    const l = db.leagues.find((x) => x.code === product.league);
    const p = l && l.participants.find((x) => x.user_id === req.user.id);
    if (!p) return fail(res, 400, 'NOT_LEAGUE_PARTICIPANT');
    const price = product.prices[0].total;
    if (req.user.coins < price) return fail(res, 400, 'NOT_ENOUGH_MONEY');
    req.user.coins -= price;
    db.coinTx.push({ user_id: req.user.id, stream_id: null, date_time: S.iso(), activity_code: 'BOOST_PURCHASE', value: -price });
    const m = p.modifiers.find((x) => x.code === product.code && new Date(x.expires_at) > new Date());
    const base = m ? new Date(m.expires_at).getTime() : Date.now();
    if (m) m.expires_at = S.iso(base + product.lifetime * 1000);
    else p.modifiers.push({ code: product.code, expires_at: S.iso(base + product.lifetime * 1000) });
    ok(res, { product: S.productDto(product) });
  });
};
